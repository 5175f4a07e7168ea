// Stands in for Firebase's RolloutsState: the rollout assignments of the active config.
package rolloutsinterop;

import java.util.ArrayList;
import java.util.List;

public final class RolloutsState {
    /**
     * A list keeps duplicate assignments, while Firebase's RolloutsState holds them in a set.
     */
    public final List<Assignment> assignments = new ArrayList<>();

    public static final class Assignment {
        public final String rolloutId, variantId, parameterKey, parameterValue;
        public final long templateVersion;

        public Assignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
            this.rolloutId = rolloutId;
            this.variantId = variantId;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
