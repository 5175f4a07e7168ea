// Stand-in for the Yandex Div expression engine's variable source.
package com.yandex.div.evaluable;

public interface VariableProvider {
    Object get(String name);
}
