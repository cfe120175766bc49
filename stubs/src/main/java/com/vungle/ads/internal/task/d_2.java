// Stand-in for an obfuscated Vungle SDK type (the Job, d_2): only the type com.vungle.ads.internal.task.e_2 returns.
package com.vungle.ads.internal.task;

public interface d_2 {
}
