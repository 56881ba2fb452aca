/*
 * Image-asset delegate that answers every image request with null, so no bitmap is supplied for
 * the animation's images.
 */
package animation;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

public final class NullBitmapProvider implements ImageAssetDelegate {

    @Override
    public Bitmap fetchBitmap(LottieImageAsset imageAsset) {
        return (Bitmap) null;
    }
}
