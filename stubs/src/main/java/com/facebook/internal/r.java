// Stand-in for an obfuscated Facebook SDK class (r): only the constructor io.sentry.a3 calls; call() returns what
// the given k_2 produces.
package com.facebook.internal;

import com.facebook.k_2;

import java.util.concurrent.Callable;

public final class r implements Callable<Object> {
    private final Object source;

    public r(final int kind, final Object owner, final Object source) {
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        return ((k_2) source).call();
    }
}
