package ad.vast;

import android.content.Context;

/**
 * Runs loadContent off the calling thread. All inputs are fixed at construction.
 */
public final class InitThread extends Thread {
    public final String appKey;
    public final Context context;
    public final VastAd handler;
    public final VastSettings settings;

    public InitThread(VastAd handler, Context context, String appKey, VastSettings settings) {
        this.handler = handler;
        this.context = context;
        this.appKey = appKey;
        this.settings = settings;
    }

    @Override
    public final void run() {
        String appKey = this.appKey;
        VastSettings settings = this.settings;
        this.handler.loadContent(this.context, appKey, settings);
    }
}
