// Stand-in for Yandex Div's Div2View: only the type app.expression.BindingCallbacks names.
package com.yandex.div.core.view2;

public class Div2View {
}
