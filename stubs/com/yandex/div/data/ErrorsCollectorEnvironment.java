// Stands in for Yandex Div's ErrorsCollectorEnvironment: collects the parsing errors it is given.
package com.yandex.div.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorsCollectorEnvironment {
    public final List<Exception> errors = new CopyOnWriteArrayList<>();

    public static void a(ErrorsCollectorEnvironment environment, Exception e) {
        environment.errors.add(e);
    }
}
