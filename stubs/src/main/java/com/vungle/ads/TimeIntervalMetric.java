// Stand-in for the Vungle SDK's TimeIntervalMetric: only the start/end marks com.vungle.ads.AdPresenterListener
// sets.
package com.vungle.ads;

public class TimeIntervalMetric {
    public long startTime;
    public long endTime;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markEnd() {
        endTime = System.currentTimeMillis();
    }
}
