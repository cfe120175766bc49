// Stand-in for the unknown kotlinx.coroutines base class of concurrent.scheduler.SchedulerHolder: empty.
package base;

public class BaseHolder {
}
