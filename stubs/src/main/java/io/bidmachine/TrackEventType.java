// Stand-in for the BidMachine SDK's TrackEventType: only the Error type and its action value, which
// io.bidmachine.TrackErrorCallback and TrackEventCallback use.
package io.bidmachine;

public enum TrackEventType {
    Error("error");

    private final String actionValue;

    TrackEventType(final String actionValue) {
        this.actionValue = actionValue;
    }

    public String getActionValue() {
        return actionValue;
    }
}
