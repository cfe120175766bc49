// Stand-in for Sentry's CacheStrategy (c_2): only the options b and the charset i that app.expression.BindingCallbacks reads.
package io.sentry.cache;

import io.sentry.SentryOptions;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class c_2 {
    public static final Charset i = StandardCharsets.UTF_8;
    public SentryOptions b;
}
