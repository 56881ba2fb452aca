/*
 * A Lottie image delegate that returns null for every asset, so the animation is given no bitmaps.
 */
package com.galneto.retail.dravavex.util.lottie

import android.graphics.Bitmap
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

class EmptyImageDelegate: ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
        return null
    }
}
