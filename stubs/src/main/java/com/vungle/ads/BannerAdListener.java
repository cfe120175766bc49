// Stand-in for the Vungle SDK's BannerAdListener: the type com.vungle.ads.z_2.setAdListener takes; the stand-in
// banner never calls it.
package com.vungle.ads;

public interface BannerAdListener {
}
