/*
 * A checked exception that a Writer's encode may throw when it cannot render the contents.
 */
package barcodecore;

public final class WriterException extends Exception {
}
