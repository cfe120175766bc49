// Stand-in for the BidMachine SDK's DataRestrictions: only the type io.bidmachine.FullscreenAdRequestParams passes on.
package io.bidmachine.models;

public interface DataRestrictions {
}
