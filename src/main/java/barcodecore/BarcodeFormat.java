/*
 * The two barcode formats a Writer can be asked to encode.
 */
package barcodecore;

public enum BarcodeFormat {
    EAN_13, UPC_A
}
