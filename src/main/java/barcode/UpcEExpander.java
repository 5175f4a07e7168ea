/*
 * Expands a UPC-E string into its full UPC-A digit string. The first character is copied, the last
 * of the next six digits decides where four or five zeros are inserted, and an eighth character,
 * if present, is appended.
 */
package barcode;

public final class UpcEExpander extends UpcEanReader {
    public static final int[][] parityTables = new int[][]{{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};


    // Expands a UPC-E code into its full UPC-A digit string
    public static String expandCompressed(String upce) {
        char[] upceChars = new char[6];
        // The input needs at least 7 characters, or getChars throws. Characters 1 to 6 become
        // upceChars.
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];
        // Example: "01234565" has last digit 6, so the default branch builds "0" + "12345" +
        // "0000" + "6", and appending the trailing "5" gives "012345000065".
        switch(lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }

        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }

         return result.toString();
    }
}
