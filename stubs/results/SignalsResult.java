// Stands in for Unity SCAR's SignalsResult: signals by placement, and the last error.
package results;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalsResult {
    public final Map<String, String> signals = new ConcurrentHashMap<>();
    public String errorMessage;
}
