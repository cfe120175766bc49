/*
 * Binds a WebView JsResult to a dialog button listener; on each click the result, the dialog and
 * the button index go to gb_2$h b, c or a, chosen by mode.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.gb_2$h;

public final class JsResultClickDispatcher implements DialogInterface.OnClickListener {
    public final int mode;
    public final JsResult result;

    public JsResultClickDispatcher(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: gb_2$h.b(result, dialogInterface, which); break;
            case 1: gb_2$h.c(result, dialogInterface, which); break;
            // Modes other than 0 and 1 use a.
            default: gb_2$h.a(result, dialogInterface, which); break;
        }
    }
}
