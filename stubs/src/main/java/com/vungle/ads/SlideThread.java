// Stand-in for the Vungle SDK's Ad interface (named SlideThread here): only what com.vungle.ads.AdPlayer overrides.
package com.vungle.ads;

public interface SlideThread {
    Boolean canPlayAd();

    void load(String adMarkup);
}
