/*
 * Runs the ad's content loading on a separate thread: once started, it calls VastAd.loadContent
 * with the context, app key and settings captured at construction, so the caller's thread does not
 * wait on that work.
 */
package ad.vast;

import android.content.Context;

public final class InitThread extends Thread {
    public final String appKey;
    public final Context context;
    public final VastAd ad;
    public final VastSettings settings;

    public InitThread(VastAd ad, Context context, String appKey, VastSettings settings) {
        this.ad = ad;
        this.context = context;
        this.appKey = appKey;
        this.settings = settings;
    }

    @Override
    public final void run() {
        this.ad.loadContent(this.context, this.appKey, this.settings);
    }
}
