/*
 * SchedulerTask that runs a wrapped Runnable. Its toString renders, for example, Task[Job@hex, 0,
 * context] from the runnable's simple class name, DebugText.hexAddress, executionTime and
 * taskContext.
 */
package concurrent.scheduler;

import androidx.work.t_2;

import debug.DebugText;

public final class RunnableTask extends SchedulerTask {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long executionTime, t_2 taskContext) {
        super(executionTime, taskContext);
        this.block = runnable;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + '@' + DebugText.hexAddress(runnable) + ", " + this.executionTime + ", " + this.taskContext + ']';
    }
}
