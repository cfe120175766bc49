/*
 * Runs one start-up step per instance, chosen by taskId. Task 0 only hands off to a new task 1, so
 * the setup in task 1 runs off the calling thread.
 */
package app.task;

import android.content.Context;

import com.inmobi.media.od_2;
import com.my.target.common.MyTargetManager;
import com.my.target.d9_2;

import exec.TaskExecutor;

import setup.BackgroundSetup;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable whose work is chosen by taskId. Id 2 and any id other than 0, 1, 3 and 4 take the
 * default branch.
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final int taskId;

    public InitTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each case passes the same stored context to exactly one call. Nothing here is caught, so
        // an exception from any of them reaches whatever thread runs this task.
        switch (taskId) {
            case 0:
                // Re-runs as task 1 on a single background thread.
                (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())).execute(new InitTask(context, 1));
                break;
            case 1:
                BackgroundSetup.start(context, new TaskExecutor(12), BackgroundSetup.DEFAULT_CALLBACK, false);
                break;
            case 3:
                od_2.e(context);
                break;
            case 4:
                MyTargetManager.a(context);
                break;
            default:
                d9_2.a(context);
        }

    }
}
