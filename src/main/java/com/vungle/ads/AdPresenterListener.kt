/*
 * Relays presenter events to a FullscreenAd by updating the ad's internal state where an event
 * calls for it, then posting the matching public listener callback to the UI thread through the
 * companion helpers. The state change runs on the calling thread before the post. Impression and
 * click also time two metrics: impression ends and logs show-to-display and starts
 * display-to-click, and click ends and logs display-to-click, so that interval spans from
 * impression to click.
 */
package com.vungle.ads

import com.vungle.ads.internal.AdState
import com.vungle.ads.internal.presenter.PresenterListener
import com.vungle.ads.internal.util.UiThreadRunner

internal class AdPresenterListener(private val fullscreenAd: FullscreenAd, private val placementId: String) :
    PresenterListener {

    override fun onFailure(error: VungleError) {
        // ERROR is set before posting, so the state is already updated when the listener's failure
        // callback runs.
        fullscreenAd.adInternal.adState = AdState.ERROR
        UiThreadRunner.runOnUiThread { runFailure(fullscreenAd, error) }
    }

    override fun onAdImpression(placementReferenceId: String?) {
        // dispatch impression callback
        UiThreadRunner.runOnUiThread { runAdImpression(fullscreenAd) }
        // Ending here closes the show-to-display interval, which logMetric then reports with the
        // placement, creative and event ids.
        fullscreenAd.showToDisplayMetric.markEnd()
        MetricsLogger.logMetric(
                fullscreenAd.showToDisplayMetric, placementId, fullscreenAd.creativeId, fullscreenAd.eventId
        )
        // Starts the interval that onAdClick later ends and logs.
        fullscreenAd.displayToClickMetric.markStart()
    }

    override fun onAdEnd(placementReferenceId: String?) {
        fullscreenAd.adInternal.adState = AdState.FINISHED
        UiThreadRunner.runOnUiThread { runAdEnd(fullscreenAd) }
    }

    override fun onAdLeftApplication(placementReferenceId: String?) {
        UiThreadRunner.runOnUiThread { runAdLeftApplication(fullscreenAd) }
    }

    override fun onAdClick(placementReferenceId: String?) {
        UiThreadRunner.runOnUiThread { runAdClick(fullscreenAd) }
        fullscreenAd.displayToClickMetric.markEnd()
        MetricsLogger.logMetric(
                fullscreenAd.displayToClickMetric, placementId, fullscreenAd.creativeId, fullscreenAd.eventId
        )
    }

    override fun onAdRewarded(placementReferenceId: String?) {
    }

    override fun onAdStart(placementReferenceId: String?) {
        fullscreenAd.adInternal.adState = AdState.PLAYING
        // Each start adds one to the session depth kept by the signal manager.
        fullscreenAd.signalManager.increaseSessionDepthCounter()
        UiThreadRunner.runOnUiThread { runAdStart(fullscreenAd) }
    }

    companion object {
        /**
         * Each helper null-checks adListener, so an event that arrives when no listener is set is
         * dropped.
         */
        private fun runAdStart(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdStart(fullscreenAd)
        }

        private fun runAdImpression(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdImpression(fullscreenAd)
        }

        private fun runAdEnd(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdEnd(fullscreenAd)
        }

        private fun runAdClick(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdClicked(fullscreenAd)
        }

        private fun runAdLeftApplication(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdLeftApplication(fullscreenAd)
        }

        private fun runFailure(fullscreenAd: FullscreenAd, error: VungleError) {
            fullscreenAd.adListener?.onAdFailedToPlay(fullscreenAd, error)
        }
    }
}
