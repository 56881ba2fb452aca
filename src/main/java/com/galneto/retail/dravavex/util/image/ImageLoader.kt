/*
 * Declares the image operations the app relies on: loading a URL into an ImageView, plain or
 * rounded, decoding one to a scaled Bitmap in a coroutine, and clearing the memory and disk
 * caches.
 */
package com.galneto.retail.dravavex.util.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

interface ImageLoader {
  fun loadImage(view: ImageView, imageUrl: String?)
  fun loadRoundedImage(view: ImageView, imageUrl: String?)
  suspend fun loadImageToScaledBitmap(
    context: Context,
    imageUrl: String?,
    width: Int,
    height: Int
  ): Bitmap?

  fun clearMemoryCache(context: Context)
  fun clearDiskCache(context: Context)
}
