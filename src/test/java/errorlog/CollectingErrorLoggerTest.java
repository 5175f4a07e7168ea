/*
 * Checks that CollectingErrorLogger passes both plain errors and template errors to the
 * environment's error list, in call order.
 */
package errorlog;

import static org.junit.Assert.assertEquals;

import com.yandex.div.data.ErrorsCollectorEnvironment;

import org.junit.Test;

import java.util.List;

public class CollectingErrorLoggerTest {
    @Test
    public void errorsAndTemplateErrorsReachTheCollector() {
        ErrorsCollectorEnvironment environment = new ErrorsCollectorEnvironment();
        CollectingErrorLogger logger = new CollectingErrorLogger(environment);
        Exception parse = new IllegalStateException("bad json");
        Exception template = new IllegalArgumentException("bad template");
        logger.logError(parse);
        logger.logTemplateError(template, "card");
        // Exceptions compare by identity, so the same objects must arrive, parse before template.
        assertEquals(List.of(parse, template), environment.errors);
    }
}
