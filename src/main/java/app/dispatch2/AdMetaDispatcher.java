/*
 * Carries an e9_2 target plus an AdMetaInfo so both reach one deferred call: B for mode 0, E
 * otherwise.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.e9_2;

public final class AdMetaDispatcher implements Runnable {
    public final int mode;
    public final e9_2 target;
    /**
     * Passed through untouched to whichever call runs; this class never checks it for null.
     */
    public final AdMetaInfo info;

    public AdMetaDispatcher(e9_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override public void run() {
        switch (mode) {
            case 0: e9_2.B(target, info); break;
            default: e9_2.E(target, info); break;
        }
    }
}
