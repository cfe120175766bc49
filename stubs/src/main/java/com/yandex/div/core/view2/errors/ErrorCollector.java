// Stand-in for Yandex Div's ErrorCollector: only the type app.expression.BindingCallbacks names.
package com.yandex.div.core.view2.errors;

public class ErrorCollector {
}
