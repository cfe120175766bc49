// Stand-in for the BidMachine analytics SDK's Event: only the type io.bidmachine.AnalyticsSdk passes on.
package io.bidmachine.analytics.entity;

public class Event {
}
