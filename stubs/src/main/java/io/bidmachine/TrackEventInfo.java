// Stand-in for the BidMachine SDK's TrackEventInfo: only the type io.bidmachine.TrackErrorCallback and
// TrackEventCallback pass on.
package io.bidmachine;

public class TrackEventInfo {
}
