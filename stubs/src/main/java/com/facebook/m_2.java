// Stand-in for an obfuscated Facebook SDK class (m_2): only c(), its background executor, which io.sentry.a3 uses.
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class m_2 {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private m_2() {
    }

    public static Executor c() {
        return EXECUTOR;
    }
}
