// Stand-in for BidMachine's repackaged media3 TrackSelectionView: only the type app.dispatch2.PermissionClickDispatcher
// names.
package io.bidmachine.media3.ui;

public class TrackSelectionView {
}
