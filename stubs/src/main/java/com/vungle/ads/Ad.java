// Stand-in for the Vungle SDK's Ad interface: only what com.vungle.ads.AdPlayer overrides.
package com.vungle.ads;

public interface Ad {
    Boolean canPlayAd();

    void load(String adMarkup);
}
