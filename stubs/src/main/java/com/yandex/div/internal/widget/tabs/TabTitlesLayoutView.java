// Stand-in for Yandex Div's TabTitlesLayoutView: only the OnScrollChangedListener type app.expression.BindingCallbacks
// implements.
package com.yandex.div.internal.widget.tabs;

public class TabTitlesLayoutView {

    public interface OnScrollChangedListener {
    }
}
