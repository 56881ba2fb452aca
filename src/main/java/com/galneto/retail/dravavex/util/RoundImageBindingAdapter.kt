/*
 * Data-binding adapter that hands an image view and a possibly null URL to the shared image loader
 * for rounded loading.
 */
package com.galneto.retail.dravavex.util

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.galneto.retail.dravavex.util.image.ImageLoaderModule

@BindingAdapter("loadRoundedImage")
fun loadRoundedImage(view: ImageView, imageUrl: String?) {
    ImageLoaderModule.getImageLoader().loadRoundedImage(view, imageUrl)
}
