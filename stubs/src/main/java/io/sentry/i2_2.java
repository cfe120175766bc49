// Stand-in for an obfuscated Sentry internal: only what io.bidmachine.DispatchRunnable (case 15) reads. e is the
// time (ms) the class was loaded, so case 15 deletes files that were older than five minutes at that time.
package io.sentry;

public final class i2_2 {
    public static final ThreadLocal<Object> a = new ThreadLocal<>();
    public static final long e = System.currentTimeMillis();
}
