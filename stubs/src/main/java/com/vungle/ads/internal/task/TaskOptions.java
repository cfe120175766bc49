// Stand-in for the Vungle SDK's TaskOptions: only the constructor com.vungle.ads.TaskRunnerFactory calls.
package com.vungle.ads.internal.task;

public class TaskOptions {
}
