// Stand-in for the Yandex Div expressions runtime: resolves a variable through its controller.
package com.yandex.div.core.expression;

import com.yandex.div.core.expression.variables.VariableController;

public class ExpressionsRuntimeProvider {
    public static Object c(VariableController controller, String name) {
        return controller.variables.get(name);
    }
}
