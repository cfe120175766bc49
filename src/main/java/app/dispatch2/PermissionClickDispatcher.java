/*
 * Dialog button listener whose two stored objects are read according to mode: a
 * GeolocationPermissions.Callback and a String for modes 0 and 1, and a
 * TrackSelectionDialogBuilder and TrackSelectionView otherwise.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.gb_2$h;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

public final class PermissionClickDispatcher implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public PermissionClickDispatcher(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            // Modes 0 and 1 differ only in which gb_2$h handler receives the callback, the string,
            // the dialog and the button index.
            case 0: gb_2$h.a((GeolocationPermissions.Callback) first, (String) second, dialogInterface, which); break;
            case 1: gb_2$h.b((GeolocationPermissions.Callback) first, (String) second, dialogInterface, which); break;
            // Reached by any mode besides 0 and 1.
            default: TrackSelectionDialogBuilder.a((TrackSelectionDialogBuilder) first, (TrackSelectionView) second, dialogInterface, which); break;
        }
    }
}
