package barcodecore;

public enum EncodeHintType {
    /** Quiet zone width in modules. */
    MARGIN
}
