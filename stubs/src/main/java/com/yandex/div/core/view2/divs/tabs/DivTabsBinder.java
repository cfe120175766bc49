// Stand-in for Yandex Div's DivTabsBinder: only the obfuscated b that app.expression.BindingCallbacks calls; does nothing.
package com.yandex.div.core.view2.divs.tabs;

import com.yandex.div.core.view2.Div2View;

public class DivTabsBinder {

    public static void b(DivTabsBinder binder, Div2View view) {
    }
}
