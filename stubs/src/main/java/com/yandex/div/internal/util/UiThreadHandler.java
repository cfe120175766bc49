// Stand-in for Yandex DivKit's UiThreadHandler: only the obfuscated a(Function0) that app.dispatch2.CallbackDispatcher
// calls; runs the callback at once.
package com.yandex.div.internal.util;

import kotlin.jvm.functions.Function0;

public class UiThreadHandler {

    public static void a(Function0 callback) {
        callback.invoke();
    }
}
