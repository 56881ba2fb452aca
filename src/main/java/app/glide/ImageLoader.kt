/*
 * Declares an image-loading contract plus companion helpers that empty Glide's memory and disk
 * caches, each on the thread its cache requires.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String?)

    fun loadFallback(imageView: ImageView, url: String?)

    suspend fun preloadImage(context: Context, url: String?, width: Int, height: Int): Bitmap

    companion object {

        /**
         * clear in memory cached images.
         */
        fun clearMemoryCache(context: Context) {
            // Memory clearing must run on the main thread. When the caller is already on it, the
            // cache is cleared directly, because runBlocking on Main from the main thread would
            // deadlock.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context.applicationContext).clearMemory()
                return
            }
            runBlocking(Dispatchers.Main) {
                Glide.get(context.applicationContext).clearMemory()
            }
        }

        /**
         * clear disk cached images.
         */
        fun clearDiskCache(context: Context) {
            // Blocks the caller until the disk cache has been cleared on an IO thread.
            runBlocking(Dispatchers.IO) {
                Glide.get(context.applicationContext).clearDiskCache()
            }
        }
    }
}
