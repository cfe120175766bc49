/*
 * Runs a teardown call when closed, using the two objects and callback captured at construction.
 * The kind picks one of three static resolver or controller routines to pass them to.
 */
package app.expression;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.core.expression.variables.VariableController;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackDisposable implements Disposable {
    public final Function callback;

    /**
     * 0 routes to ExpressionResolverImpl.b with a name and a Function0. 1 routes to
     * VariableController.b with a list. Any other value routes to VariableController.a with a
     * name.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Kind comes last here. The callback must be a Function0 for kind 0 and a Function1 otherwise,
     * or close throws ClassCastException.
     */
    public CallbackDisposable(Object first, Object second, Function callback, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                ExpressionResolverImpl.b((ExpressionResolverImpl) first, (String) second, (Function0) callback);
                return;
            case 1:
                VariableController.b((List) first, (VariableController) second, (Function1) callback);
                return;
            default:
                VariableController.a((VariableController) first, (String) second, (Function1) callback);
                return;
        }
    }
}
