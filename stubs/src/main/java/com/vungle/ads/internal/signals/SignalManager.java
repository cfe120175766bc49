// Stand-in for the Vungle SDK's SignalManager: only the counter com.vungle.ads.AdPresenterListener increases.
package com.vungle.ads.internal.signals;

public class SignalManager {
    public int sessionDepthCounter;

    public synchronized void increaseSessionDepthCounter() {
        sessionDepthCounter++;
    }
}
