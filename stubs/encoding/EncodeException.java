// Stands in for Firebase encoders' EncodingException.
package encoding;

public final class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
