// Stand-in for an obfuscated Sentry internal (a flush/submission hint, f_2): only d(), which
// com.vungle.ads.DispatchingListener reads (true when the submission finished in time).
package io.sentry.hints;

public class f_2 {
    public volatile boolean done;

    public boolean d() {
        return done;
    }
}
