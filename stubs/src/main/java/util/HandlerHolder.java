// Stand-in for an ad SDK's main-thread Handler holder: only the handler app.device.ScreenInfo reads.
package util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
