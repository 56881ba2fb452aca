/*
 * Configures Glide, through its annotated app module, to keep its disk cache in the app's internal
 * cache directory with a fixed size cap.
 */
package com.galneto.retail.dravavex.util.image

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory

@GlideModule
class GlideCacheModule : AppGlideModule() {
    override fun applyOptions(context: Context,
                              builder: GlideBuilder) {
        // The size cap, in bytes, handed to the disk cache factory.
        val cacheSizeInBytes: Long = 25600000
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSizeInBytes))
    }

    companion object
}
