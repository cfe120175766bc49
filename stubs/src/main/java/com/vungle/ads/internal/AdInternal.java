// Stand-in for the Vungle SDK's AdInternal: only the state com.vungle.ads.AdPresenterListener sets.
package com.vungle.ads.internal;

public class AdInternal {
    public volatile AdState adState;
}
