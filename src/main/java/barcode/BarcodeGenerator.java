/*
 * Turns a text payload into a square barcode bitmap. generate maps the domain barcode type to a
 * ZXing format, encodes the text with the writer into a 300 by 300 bit matrix, and hands that
 * matrix to the bitmap encoder. Both collaborators come in through the constructor, so callers
 * choose which instances are used.
 */
package barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.galneto.retail.domain.barcode.model.BarcodeTypeModel;

import encoding.BarcodeBitmapEncoder;

import io.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BarcodeGenerator {
    private final MultiFormatWriter multiFormatWriter;
    private final BarcodeBitmapEncoder barcodeEncoder;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Only DATAMATRIX maps to Data Matrix; every other type, including null, falls back to QR
     * code.
     */
    private final BarcodeFormat toZxingFormat(BarcodeTypeModel barcodeTypeModel) {
        return barcodeTypeModel == BarcodeTypeModel.DATAMATRIX ? BarcodeFormat.DATA_MATRIX : BarcodeFormat.QR_CODE;
    }

    public final Bitmap generate(String content, BarcodeTypeModel type) {
        // Null or empty content returns null without calling the writer.
        if (content != null && content.length() != 0) {
            try {
                return this.barcodeEncoder.createBitmap(this.multiFormatWriter.encode(content, toZxingFormat(type), 300, 300));
            } catch (WriterException e) {
                // An encoding failure is logged and ends in a null result rather than a thrown
                // WriterException.
                Logger.error(e, "Could not generate QR code");
            }
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BarcodeGenerator(MultiFormatWriter multiFormatWriter, BarcodeBitmapEncoder barcodeEncoder) {
        this.multiFormatWriter = multiFormatWriter;
        this.barcodeEncoder = barcodeEncoder;
    }
}
