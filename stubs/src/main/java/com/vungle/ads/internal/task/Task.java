// Stand-in for the Vungle SDK's job type: only the type com.vungle.ads.internal.task.TaskCreator returns.
package com.vungle.ads.internal.task;

public interface Task {
}
