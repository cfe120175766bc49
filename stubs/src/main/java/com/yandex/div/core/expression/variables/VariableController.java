// Stand-in for Yandex Div's VariableController: only the obfuscated subscription removals a and b that
// app.expression.CallbackDisposable calls; do nothing.
package com.yandex.div.core.expression.variables;

import java.util.List;
import kotlin.jvm.functions.Function1;

public class VariableController {

    public static void a(VariableController controller, String name, Function1 observer) {
    }

    public static void b(List names, VariableController controller, Function1 observer) {
    }
}
