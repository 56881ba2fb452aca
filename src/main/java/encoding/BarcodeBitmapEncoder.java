package encoding;

import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Renders a barcode bit matrix as a black-on-white bitmap (createBitmap), as BarcodeEncoder does.
 */
public class BarcodeBitmapEncoder extends BarcodeEncoder {
}
