// Stands in for Unity SCAR's SignalsStorage: query infos by placement id.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class r_2 {
    public final Map<String, Object> queryInfos = new ConcurrentHashMap<>();
}
