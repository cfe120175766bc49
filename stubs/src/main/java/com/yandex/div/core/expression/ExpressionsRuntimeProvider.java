// Stand-in for Yandex Div's ExpressionsRuntimeProvider: only the obfuscated lambdas a, b and c that
// app.expression.* call; they find nothing (null).
package com.yandex.div.core.expression;

import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class ExpressionsRuntimeProvider {

    public static Object a(VariableController controller, String name) {
        return null;
    }

    public static Object b(ExpressionsRuntimeProvider provider, ErrorCollector errors, String name) {
        return null;
    }

    public static Object c(VariableController controller, String name) {
        return null;
    }
}
