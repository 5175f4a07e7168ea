// Stands in for Firebase Remote Config's ConfigContainer: parameter values, fetch time and the
// rollouts the values belong to, stored as one JSON object.
package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray rolloutMetadata;
    public final long templateVersion;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray rolloutMetadata, long templateVersion) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.rolloutMetadata = rolloutMetadata;
        this.templateVersion = templateVersion;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("configs_key", configs).put("fetch_time_key", fetchTime.getTime())
                    .put("rollout_metadata_key", rolloutMetadata).put("template_version_number_key", templateVersion).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
