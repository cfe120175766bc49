// Stand-in for Yandex Div's StoredValueProvider: only the type app.expression.BindingCallbacks implements.
package com.yandex.div.evaluable;

public interface StoredValueProvider {
}
