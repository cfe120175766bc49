/*
 * Runnable base that carries an executionTime and a task context; both fields are public and
 * non-final, so holders can reassign them.
 */
package concurrent.scheduler;

import androidx.work.t_2;

public abstract class SchedulerTask implements Runnable {
    public long executionTime;
    public t_2 taskContext;

    public SchedulerTask(long executionTime, t_2 taskContext) {
        this.executionTime = executionTime;
        this.taskContext = taskContext;
    }

}
