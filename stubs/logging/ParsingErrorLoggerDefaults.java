// Stands in for Yandex Div's ParsingErrorLogger defaults: a template error is logged as an error.
package logging;

import com.yandex.div.json.ParsingErrorLogger;

public final class ParsingErrorLoggerDefaults {
    public static void logTemplateError(ParsingErrorLogger logger, Exception e, String templateId) {
        logger.logError(e);
    }
}
