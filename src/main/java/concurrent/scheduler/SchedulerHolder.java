/*
 * Single shared instance of a BaseHolder subclass that adds no members.
 */
package concurrent.scheduler;

import base.BaseHolder;

public final class SchedulerHolder extends BaseHolder {
    public static final SchedulerHolder INSTANCE;

    static {
        INSTANCE = new SchedulerHolder();
    }
}
