// Stand-in for ObjectBox's io.objectbox.exception.FileCorruptException: the store's file cannot be read.
package io.objectbox.exception;

public class FileCorruptException extends RuntimeException {
    public FileCorruptException(String message, Throwable cause) {
        super(message, cause);
    }
}
