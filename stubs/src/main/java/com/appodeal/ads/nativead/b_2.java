// Stand-in for an obfuscated Appodeal native-ad wrapper: only the ad b whose media assets
// app.dispatch.DispatchLambda (kind 2) updates.
package com.appodeal.ads.nativead;

import com.appodeal.ads.MediaAssets;

public class b_2 {
    public NativeAd b;

    // The wrapped native ad.
    public static class NativeAd {
        public MediaAssets mediaAssets = new MediaAssets();

        public MediaAssets getMediaAssets() {
            return mediaAssets;
        }
    }
}
