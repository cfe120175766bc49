// Stand-in for Yandex DivKit's histogram DefaultTaskExecutor: only the obfuscated a(Function0) that
// app.dispatch2.CallbackDispatcher calls; runs the callback at once.
package com.yandex.div.histogram;

import kotlin.jvm.functions.Function0;

public class DefaultTaskExecutor {

    public static void a(Function0 callback) {
        callback.invoke();
    }
}
