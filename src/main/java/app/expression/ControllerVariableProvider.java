/*
 * Supplies variable values by name for expression evaluation. The values are read through one
 * VariableController using one of two ExpressionsRuntimeProvider routines, picked by kind.
 */
package app.expression;

import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.evaluable.VariableProvider;

public final class ControllerVariableProvider implements VariableProvider {
    public final VariableController controller;

    /**
     * 0 uses ExpressionsRuntimeProvider.a; any other value uses c.
     */
    public final int kind;

    public ControllerVariableProvider(VariableController variableController, int kind) {
        this.kind = kind;
        this.controller = variableController;
    }

    @Override
    public final Object get(String name) {
        switch (kind) {
            case 0:
                return ExpressionsRuntimeProvider.a(controller, name);
            default:
                return ExpressionsRuntimeProvider.c(controller, name);
        }
    }
}
