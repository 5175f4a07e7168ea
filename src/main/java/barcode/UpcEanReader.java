package barcode;

/**
 * The UPC/EAN module patterns and check digit shared by the readers and writers.
 */
public abstract class UpcEanReader {
    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /** L patterns of digits 0-9, then their G (even parity) patterns as 10-19. */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];
    /** Which of the six left digits use G patterns, by the first EAN-13 digit. */
    public static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0xE, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    static {
        int[][] l = {{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
                {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
        for (int i = 0; i < 10; i++) {
            L_AND_G_PATTERNS[i] = l[i];
            L_AND_G_PATTERNS[i + 10] = new int[]{l[i][3], l[i][2], l[i][1], l[i][0]};
        }
    }

    /** Check digit of the digits s: weights 3 and 1 from the right. */
    public static int checksum(CharSequence s) {
        int sum = 0;
        for (int i = s.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += weight * Character.digit(s.charAt(i), 10);
        }
        return (10 - sum % 10) % 10;
    }
}
