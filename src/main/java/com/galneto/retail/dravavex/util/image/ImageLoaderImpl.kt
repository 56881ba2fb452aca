/*
 * Loads images into ImageViews and into scaled bitmaps through Glide, adding a Bearer
 * authorization header from the token provider to each request for a URL. View loads run in the
 * view's lifecycle coroutine scope and build the header on the IO dispatcher before handing the
 * request to Glide. A shared circular placeholder shows while loading and on failure. Bitmap loads
 * block on Glide futures off the main thread, scale the result and then release the request, and
 * cache clearing sends disk work to IO and memory work to the main thread.
 */
package com.galneto.retail.dravavex.util.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.dravavex.R

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class ImageLoaderImpl(
    private val tokenProvider: TokenProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ImageLoader {

    // Circular "no image" drawable, built once and reused as placeholder and error image.
    private fun getPlaceholder(context: Context): RoundedBitmapDrawable {
        // The drawable is stored in the companion object, so it is built from the first context
        // that asks and reused by every instance after that.
        return cachedPlaceholder ?: run {
            val drawable = ContextCompat.getDrawable(context, R.drawable.no_image)
            val bitmap = drawableToBitmap(drawable!!)
            val rounded = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
            rounded.isCircular = true
            cachedPlaceholder = rounded
            rounded
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so the no_image resource needs a
        // positive intrinsic width and height.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private suspend fun loadScaledBitmap(context: Context, imageUrl: String, width: Int, height: Int): Bitmap {
        val placeholder = getPlaceholder(context)
        // If no access token is available, the header build throws IllegalStateException into the
        // calling coroutine before any Glide request starts.
        val headers = withContext(ioDispatcher) { buildAuthHeaders() }
        val future = Glide.with(context)
            .asBitmap()
            .load(GlideUrl(imageUrl, headers))
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .placeholder(placeholder)
            .error(placeholder)
            .submit()
        // get() blocks until Glide finishes, which is why the caller runs this on Dispatchers.IO.
        // Only ExecutionException falls back to the placeholder; any other exception propagates.
        return try {
            future.get()
        } catch (e: ExecutionException) {
            // Loading failed: fall back to the placeholder image.
            placeholder.toBitmap()
        }.let { bitmap ->
            try {
                // The filter is off, so a 200x200 crop requested at 64x64 is shrunk by
                // nearest-neighbour sampling to exactly 64x64.
                Bitmap.createScaledBitmap(bitmap, width, height, false)
            } finally {
                // Clearing in finally releases the Glide request whether scaling succeeded or
                // threw.
                Glide.with(context).clear(future)
            }
        }
    }

    /**
     * Used for empty URLs: it circle-crops the local placeholder, so no access token is needed.
     */
    private fun loadFallbackBitmap(context: Context, width: Int, height: Int): Bitmap {
        val future = Glide.with(context)
            .load(getPlaceholder(context))
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .submit()
        return try {
            future.get()
                .toBitmap()
                .let { Bitmap.createScaledBitmap(it, width, height, false) }
        } finally {
            Glide.with(context).clear(future)
        }
    }

    /**
     * The header value is built here from the token read at call time, and checkNotNull throws
     * IllegalStateException with the given message when the token is null.
     */
    private fun buildAuthHeaders(): LazyHeaders =
        LazyHeaders.Builder()
            .addHeader(
                "Authorization",
                "Bearer ${checkNotNull(tokenProvider.accessToken) {
                    "Access token should be available"
                }}",
            )
            .build()

    override fun loadImage(
        view: ImageView,
        imageUrl: String?,
    ) {
        // When the view's context is not a LifecycleOwner, nothing is loaded and the call returns
        // silently.
        val lifecycleOwner = view.context as? LifecycleOwner ?: return
        lifecycleOwner.lifecycleScope.launch {
            // A null or empty URL skips the header build, so this path does not need an access
            // token.
            val glideUrl = imageUrl
                ?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    val headers = withContext(ioDispatcher) { buildAuthHeaders() }
                    GlideUrl(url, headers)
                }

            val placeholder = getPlaceholder(view.context)

            (glideUrl?.let { Glide.with(view).load(it) } ?: Glide.with(view).load(""))
                .placeholder(placeholder)
                .error(placeholder)
                .into(view)
        }
    }

    override fun loadRoundedImage(view: ImageView, imageUrl: String?) {
        val lifecycleOwner = view.context as? LifecycleOwner ?: return
        lifecycleOwner.lifecycleScope.launch {
            val placeholder = getPlaceholder(view.context)

            // An empty URL shows the placeholder itself, circle-cropped like a loaded image.
            if (imageUrl.isNullOrEmpty()) {
                Glide.with(view)
                    .load(placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .into(view)
            } else {
                val headers = withContext(ioDispatcher) { buildAuthHeaders() }

                Glide.with(view)
                    .load(GlideUrl(imageUrl, headers))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
        }
    }

    override suspend fun loadImageToScaledBitmap(
        context: Context,
        imageUrl: String?,
        width: Int,
        height: Int,
    ): Bitmap = withContext(Dispatchers.IO) {
        // Both branches block on Glide futures; the enclosing Dispatchers.IO context keeps that
        // blocking off the caller's thread.
        if (imageUrl.isNullOrEmpty()) {
            loadFallbackBitmap(context, width, height)
        } else {
            loadScaledBitmap(context, imageUrl, width, height)
        }
    }

    override fun clearDiskCache(context: Context) {
        // Glide clears its disk cache only on a background thread; runBlocking makes the caller
        // wait until the clear has finished.
        runBlocking(Dispatchers.IO) {
            Glide.get(context.applicationContext).clearDiskCache()
        }
    }

    override fun clearMemoryCache(context: Context) {
        // Glide clears memory on the main thread. When already on it, the call runs directly,
        // because runBlocking on Dispatchers.Main from the main thread would wait on itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context.applicationContext).clearMemory()
            return
        }
        runBlocking(Dispatchers.Main) {
            Glide.get(context.applicationContext).clearMemory()
        }
    }

    companion object {
        /**
         * Lives as long as the process and is shared by every instance.
         */
        private var cachedPlaceholder: RoundedBitmapDrawable? = null
    }
}
