/*
 * Encodes UPC-A by putting a leading 0 in front of the contents and passing the result to an
 * EAN-13 writer, because a UPC-A code is an EAN-13 code that starts with zero.
 */
package barcode;

import barcodecommon.BitMatrix;
import barcodecore.BarcodeFormat;
import barcodecore.Writer;
import barcodecore.WriterException;

import java.util.EnumMap;

public final class UpcAWriter implements Writer {

    public final EanWriter ean13Writer = new EanWriter(0);

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        // Any other format is rejected before delegation.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }

        // Example: "012345678905" becomes "0012345678905". The length is not checked here.
        String ean13Contents = "0" + contents;
        return ean13Writer.encode(ean13Contents, BarcodeFormat.EAN_13, hints);
    }
}
