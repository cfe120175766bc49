// Stand-in for androidx.arch's ArchTaskExecutor (named TaskExecutor here): only getInstance().post, which
// io.sentry.a3 calls; posts to the main thread.
package executor;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void post(final Runnable task) {
        handler.post(task);
    }
}
