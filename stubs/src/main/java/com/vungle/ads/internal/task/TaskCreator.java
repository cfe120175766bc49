// Stand-in for the Vungle SDK's TaskCreator: only the type com.vungle.ads.TaskRunnerFactory resolves.
package com.vungle.ads.internal.task;

public interface TaskCreator {
}
