// Stands in for WorkManager's SystemIdInfo: the alarm id of a work spec.
package workdb;

public class SystemIdEntry {
    public final String workSpecId;
    public final int systemId;

    public SystemIdEntry(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
