// Stand-in for an obfuscated Facebook SDK type (the value producer, k_2): only the type io.sentry.a3 takes.
package com.facebook;

import java.util.concurrent.Callable;

public interface k_2 extends Callable<Object> {
}
