// Stand-in for an obfuscated androidx.appcompat class: only the view e whose parent
// app.dispatch2.AnimationUpdateDispatcher (default mode) invalidates.
package androidx.appcompat.app;

import android.view.View;

public class e1_2 {
    public View e;
}
