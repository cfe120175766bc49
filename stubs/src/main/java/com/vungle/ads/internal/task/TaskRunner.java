// Stand-in for the Vungle SDK's TaskRunner: only the type com.vungle.ads.TaskRunnerFactory returns.
package com.vungle.ads.internal.task;

public interface TaskRunner {
}
