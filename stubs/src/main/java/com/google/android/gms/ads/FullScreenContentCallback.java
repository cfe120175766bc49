// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: only the events the stand-in ad reports.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
