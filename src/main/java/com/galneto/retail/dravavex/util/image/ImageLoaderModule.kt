/*
 * Each call builds a new ImageLoaderImpl from the API's token provider, and throws
 * IllegalStateException when there is no provider.
 */
package com.galneto.retail.dravavex.util.image

import com.galneto.retail.data.api.DravaVexApi

object ImageLoaderModule {
  @JvmStatic
  fun getImageLoader(): ImageLoader {
    return ImageLoaderImpl(
      DravaVexApi.instance.tokenProvider
        ?: throw IllegalStateException("Access token provider should be available")
    )
  }
}
