// Stand-in for an obfuscated Sentry internal (the async transport, d_2): only its options d and their logger,
// which com.vungle.ads.DispatchingListener uses.
package io.sentry.transport;

import io.sentry.c3_2;

public class d_2 {
    public final Options d = new Options();

    public static class Options {
        private final c3_2.Logger logger = new c3_2.Logger();

        public c3_2.Logger getLogger() {
            return logger;
        }
    }
}
