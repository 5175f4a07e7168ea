/*
 * Base class for one-dimensional barcode writers. Subclasses turn the contents into a module
 * pattern through toModules, and encode scales that pattern into a BitMatrix at least 200 pixels
 * wide and 200 tall, centered horizontally. fillRuns is a helper for laying out alternating bar
 * and space runs.
 */
package barcode;

import barcodecommon.BitMatrix;
import barcodecore.BarcodeFormat;
import barcodecore.EncodeHintType;
import barcodecore.Writer;
import barcodecore.WriterException;

import java.util.EnumMap;

public abstract class LinearBarcodeWriter implements Writer {
    // Writes alternating runs of modules starting at pos and returns the total width written
    public static int fillRuns(boolean[] code, int pos, int[] runs, boolean initialColor) {
        int total = 0, color = initialColor ? 1 : 0;

        // code must have room for pos plus the sum of all runs, or an
        // ArrayIndexOutOfBoundsException is thrown. Example: runs {2,1} from pos 0 with true
        // writes true,true,false and returns 3.
        for (int len : runs) {
            for (int i = 0; i < len; ++i) {
                code[pos++] = color == 1;
            }
            total += len;
            color ^= 1; // Flip color after each run
        }
        return total;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        int quietZone = quietZone();
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            // A MARGIN hint overrides the subclass's quiet zone. A non-numeric value throws
            // NumberFormatException.
            quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        boolean[] code = toModules(contents);
        int codeWidth = code.length + quietZone;
        int width = Math.max(200, codeWidth);
        int height = Math.max(1, 200);
        // Each module gets a whole-pixel width. Example: 95 modules with quiet zone 10 give
        // codeWidth 105, width 200, multiple 1 and leftPadding (200-95)/2 = 52.
        int multiple = width / codeWidth;
        int leftPadding = (width - (code.length * multiple)) / 2;

        BitMatrix output = new BitMatrix(width, height);
        int columnPadding = leftPadding;
        for (int inputColumn = 0; inputColumn < code.length; ++inputColumn) {
            if (code[inputColumn]) {
                output.setRegion(columnPadding, 0, multiple, height);
            }
            columnPadding += multiple;
        }
        return output;
    }

    public abstract boolean[] toModules(String contents);

    public int quietZone() {
        return 10;
    }
}
