// Stand-in for androidx.profileinstaller's ProfileInstaller.writeProfile: only start and DEFAULT_CALLBACK that
// app.task.InitTask (mode 1) uses; writes no profile.
package setup;

import android.content.Context;
import java.util.concurrent.Executor;

public final class BackgroundSetup {
    public static final Object DEFAULT_CALLBACK = new Object();

    public static void start(Context context, Executor executor, Object callback, boolean forceWriteProfile) {
    }
}
