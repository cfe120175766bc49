// Stand-in for the Google Mobile Ads SDK's LoadAdError: only what the game calls (the message).
package com.google.android.gms.ads;

public final class LoadAdError {

    private final String message;

    public LoadAdError(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
