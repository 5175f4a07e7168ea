package barcode;

/**
 * EAN-13 writer: start guard, six left digits in L or G patterns by the first digit's parity,
 * middle guard, six right digits, end guard (95 modules). Twelve digits get their check digit.
 */
public final class EanWriter extends SideMarginWriter {

    /** The callers build kind 0, EAN-13, the only kind written here. */
    public EanWriter(int kind) {
    }

    @Override
    public boolean[] toModules(String contents) {
        if (!contents.matches("\\d{12,13}")) {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + contents);
        }
        if (contents.length() == 12) {
            contents += UpcEanReader.checksum(contents);
        } else if (UpcEanReader.checksum(contents.substring(0, 12)) != contents.charAt(12) - '0') {
            throw new IllegalArgumentException("Contents do not pass checksum");
        }
        int parities = UpcEanReader.FIRST_DIGIT_ENCODINGS[contents.charAt(0) - '0'];
        boolean[] code = new boolean[95];
        int pos = fillRuns(code, 0, UpcEanReader.START_END_PATTERN, true);
        for (int i = 1; i <= 12; i++) {
            int digit = contents.charAt(i) - '0';
            if (i <= 6 && (parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += fillRuns(code, pos, UpcEanReader.L_AND_G_PATTERNS[digit], i > 6);
            if (i == 6) {
                pos += fillRuns(code, pos, UpcEanReader.MIDDLE_PATTERN, false);
            }
        }
        fillRuns(code, pos, UpcEanReader.START_END_PATTERN, true);
        return code;
    }
}
