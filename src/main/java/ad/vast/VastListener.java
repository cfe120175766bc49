/*
 * A callback contract for a VAST ad's lifecycle: shown, completed, dismissed (with whether
 * playback finished), clicked (with a RetryTask and a URL), and failure to show (with an AdError).
 */
package ad.vast;

import ad.base.AdError;
import ad.common.RetryTask;

import com.explorestack.iab.vast.activity.VastActivity;

public interface VastListener {
    void onVastShown(VastActivity activity, VastAd ad);

    void onVastComplete(VastActivity activity, VastAd ad);

    void onVastDismiss(VastActivity activity, VastAd ad, boolean finished);

    void onVastClick(VastActivity activity, VastAd ad, RetryTask task, String url);

    void onVastShowFailed(VastAd ad, AdError error);
}
