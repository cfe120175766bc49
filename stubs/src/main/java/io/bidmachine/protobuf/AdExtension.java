// Stand-in for the BidMachine SDK's protobuf AdExtension: only the EventConfiguration type
// io.bidmachine.DelegatingTrackingObject returns.
package io.bidmachine.protobuf;

public class AdExtension {

    public static class EventConfiguration {
    }
}
