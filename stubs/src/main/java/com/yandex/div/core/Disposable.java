// Stand-in for Yandex Div's Disposable: only close() that app.expression.CallbackDisposable implements.
package com.yandex.div.core;

public interface Disposable {
    void close();
}
