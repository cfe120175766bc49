// Stand-in for an androidx.profileinstaller executor chosen by kind: only the constructor app.task.InitTask and
// ResourceReader use; runs each task at once.
package exec;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
