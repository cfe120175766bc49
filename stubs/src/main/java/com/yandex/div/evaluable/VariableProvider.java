// Stand-in for Yandex Div's VariableProvider: only the get that com.vungle.ads.DispatchingListener implements.
package com.yandex.div.evaluable;

public interface VariableProvider {
    Object get(String name);
}
