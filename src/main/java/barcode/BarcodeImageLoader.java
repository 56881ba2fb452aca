/*
 * Shows a QR code for a string in an ImageView, building a new generator from BarcodeModule on
 * each call.
 */
package barcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galneto.retail.domain.barcode.model.BarcodeTypeModel;

public final class BarcodeImageLoader {
    public static final BarcodeImageLoader INSTANCE = new BarcodeImageLoader();

    private BarcodeImageLoader() {
    }

    public static final void showQrCode(ImageView imageView, String content) {
        Bitmap bitmap = BarcodeModule.INSTANCE.createGenerator().generate(content, BarcodeTypeModel.QR_CODE);
        // A null bitmap, from empty content or a failed encode, leaves the view's current image in
        // place.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
