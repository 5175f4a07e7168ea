package barcodecore;

import barcodecommon.BitMatrix;

import java.util.EnumMap;

/** Renders contents of one barcode format as a bit matrix. */
public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
