package errorlog;

import com.yandex.div.data.ErrorsCollectorEnvironment;
import com.yandex.div.json.ParsingErrorLogger;

import logging.ParsingErrorLoggerDefaults;

/**
 * Adapts a JSON parser's error logging to an ErrorsCollectorEnvironment. Plain errors are handed
 * to that environment, and template errors use the shared default handling in
 * ParsingErrorLoggerDefaults, with this logger passed along.
 */
public final class CollectingErrorLogger implements ParsingErrorLogger {
    public final ErrorsCollectorEnvironment environment;

    public CollectingErrorLogger(ErrorsCollectorEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public final void logError(Exception e) {
        ErrorsCollectorEnvironment.a(environment, e);
    }

    @Override
    public final void logTemplateError(Exception exception, String templateId) {
        ParsingErrorLoggerDefaults.logTemplateError(this, exception, templateId);
    }
}
