// Stand-in for the Vungle SDK's AdState: only the states com.vungle.ads.AdPresenterListener sets.
package com.vungle.ads.internal;

public enum AdState {
    PLAYING,
    FINISHED,
    ERROR
}
