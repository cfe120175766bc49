// Stand-in for the Google Mobile Ads SDK's AdRequest: only what the game calls; carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
