/*
 * Sets the quiet zone to 9 modules for subclasses instead of the default 10.
 */
package barcode;

public abstract class SideMarginWriter extends LinearBarcodeWriter {
    @Override
    public final int quietZone() {
        return 9;
    }
}
