/*
 * Tests a UPC-A writer against the known code 036000291452, and the expansion of compressed UPC-E
 * numbers into UPC-A digits. The writer tests read back the bottom pixel row of the matrix and
 * compare it with the module pattern, once with the default quiet zone and once with margin 0.
 * Every bad input and the wrong format must raise IllegalArgumentException.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.EnumMap;

import barcodecommon.BitMatrix;
import barcodecore.BarcodeFormat;
import barcodecore.EncodeHintType;

public class UpcTest {
    // 036000291452: guard, L digits 0 3 6 0 0 0 (EAN-13 first digit 0: no G), middle, R digits 2 9 1 4 5 2, guard.
    private static final String MODULES = "101" + "0001101" + "0111101" + "0101111" + "0001101" + "0001101" + "0001101"
            + "01010" + "1101100" + "1110100" + "1100110" + "1011100" + "1001110" + "1101100" + "101";

    /**
     * Reads the bottom row from left to right, writing '1' for a set pixel and '0' otherwise, so
     * one string holds the whole pattern.
     */
    private static String row(BitMatrix m) {
        StringBuilder s = new StringBuilder();
        for (int x = 0; x < m.width; x++) {
            s.append(m.get(x, m.height - 1) ? '1' : '0');
        }
        return s.toString();
    }

    @Test
    public void encodesUpcAWithCheckDigitAndMargin() throws Exception {
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Only 11 digits are given, and the expected pattern ends in check digit 2:
        // 3×(0+6+0+2+1+5)=42, plus 3+0+0+9+4=16, gives 58, and 60−58=2.
        BitMatrix m = new UpcAWriter().encode("03600029145", BarcodeFormat.UPC_A, hints);
        assertEquals(200, m.width);
        // 95 modules + 9 quiet ones fit once into 200, centred from 52.
        assertEquals("0".repeat(52) + MODULES + "0".repeat(53), row(m));
        hints.put(EncodeHintType.MARGIN, 0);
        // With margin 0, a full 12-digit number whose check digit matches is also accepted.
        m = new UpcAWriter().encode("036000291452", BarcodeFormat.UPC_A, hints);
        // Without a quiet zone each module is 2 pixels wide, centred from 5.
        assertEquals("00000" + MODULES.replace("1", "11").replace("0", "00") + "00000", row(m));
    }

    @Test
    public void rejectsOtherFormatsAndBadContents() {
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // The cases are an empty string, ten digits, a wrong check digit (3 where 2 is due) and a
        // letter.
        for (String bad : new String[]{"", "0360002914", "036000291453", "03600029a45"}) {
            assertThrows(IllegalArgumentException.class, () -> new UpcAWriter().encode(bad, BarcodeFormat.UPC_A, hints));
        }
        assertThrows(IllegalArgumentException.class, () -> new UpcAWriter().encode("03600029145", BarcodeFormat.EAN_13, hints));
    }

    @Test
    public void expandsEachLastDigitCase() {
        // Each case depends on the last of the six digits. A 2 becomes 01 2 0000 0345, a 3 becomes
        // 0 123 00000 45, and a 4 becomes 0 1234 00000 5. A digit from 5 to 9 follows the five
        // digits after four zeros, and an eighth character is kept as the check digit.
        assertEquals("01220000345", UpcEExpander.expandCompressed("0123452"));
        assertEquals("01230000045", UpcEExpander.expandCompressed("0123453"));
        assertEquals("01234000005", UpcEExpander.expandCompressed("0123454"));
        assertEquals("012345000065", UpcEExpander.expandCompressed("01234565"));
    }
}
