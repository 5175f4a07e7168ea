// Stands in for FirebaseRemoteConfigException.
package remoteconfig;

public final class RemoteConfigException extends Exception {
    /**
     * Unlike FirebaseRemoteConfigException, this carries no error code.
     */
    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
