// Stands in for WorkManager's Preference: a stored long under a key.
package workdb;

public class PreferenceEntry {
    public final String key;
    public final long value;

    public PreferenceEntry(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
