// Stand-in for BidMachine's repackaged media3 TrackSelectionDialogBuilder: only the obfuscated a (the dialog's OK
// click) that app.dispatch2.PermissionClickDispatcher calls; does nothing.
package io.bidmachine.media3.ui;

import android.content.DialogInterface;

public class TrackSelectionDialogBuilder {

    public static void a(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog,
            int which) {
    }
}
