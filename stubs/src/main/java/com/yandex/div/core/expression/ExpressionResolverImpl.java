// Stand-in for Yandex Div's ExpressionResolverImpl: only the variable lookup com.vungle.ads.DispatchingListener
// calls (a) and the subscription removal app.expression.CallbackDisposable calls (b).
package com.yandex.div.core.expression;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;
import java.util.Map;

public class ExpressionResolverImpl {
    public final Map<String, Object> variables = new HashMap<>();

    public static Object a(final ExpressionResolverImpl resolver, final String name) {
        return resolver.variables.get(name);
    }

    public static void b(final ExpressionResolverImpl resolver, final String name, final Function0 callback) {
    }
}
