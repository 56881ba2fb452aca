/*
 * Loads circular avatar-style images into ImageViews and as Bitmaps, sending a bearer token header
 * with each remote request through Glide. Loads into views run in the hosting component's
 * lifecycleScope, so nothing happens when the view's context is not a LifecycleOwner. Every path
 * falls back to a circular placeholder built from a resource drawable. Headers come from the token
 * provider on the injected dispatcher, while preloading blocks on Glide futures inside an IO
 * context, scales the result, then clears the request.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.resources.AppIds
import client.TokenProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlideImageLoader(
    private val tokenProvider: TokenProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ImageLoader {

    /**
     * Circle-crops the image and uses the placeholder both while loading and on error; a null or
     * empty url shows only the placeholder.
     */
    override fun loadImage(view: ImageView, url: String?) {
        (view.context as? LifecycleOwner)
            ?.lifecycleScope
            ?.launch {
                val placeholder = createPlaceholder(view.context)

                if (url.isNullOrEmpty()) {
                    // The tag keeps the placeholder from being loaded again into the same view
                    if (view.tag != "no_image") {
                        Glide.with(view)
                            .load(placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(view)
                        view.tag = "no_image"
                    }
                    return@launch
                }

                // Clearing the tag lets a later empty url for this same view load the placeholder
                // again instead of keeping the previous image.
                view.tag = null

                // Headers are built on ioDispatcher. buildAuthHeaders throws IllegalStateException
                // when the provider has no token.
                val headers = withContext(ioDispatcher) {
                    buildAuthHeaders()
                }

                Glide.with(view)
                    .load(GlideUrl(url, headers))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
    }

    /**
     * Unlike loadImage, this applies no circle crop or disk cache option. An empty url becomes an
     * empty string model, so no token is looked up for it.
     */
    override fun loadFallback(view: ImageView, url: String?) {
        (view.context as? LifecycleOwner)
            ?.lifecycleScope
            ?.launch {
                val glideUrl: Any = if (url.isNullOrEmpty()) {
                    ""
                } else {
                    val headers = withContext(ioDispatcher) {
                        buildAuthHeaders()
                    }
                    GlideUrl(url, headers)
                }

                val placeholder = createPlaceholder(view.context)

                Glide.with(view)
                    .load(glideUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
    }

    /**
     * The result is scaled to exactly width by height with no aspect ratio kept, so a 200x100
     * image asked for at 48x48 is squashed. The blocking future.get calls below are why this runs
     * on Dispatchers.IO.
     */
    override suspend fun preloadImage(context: Context, url: String?, width: Int, height: Int): Bitmap {
        return withContext(Dispatchers.IO) {
            if (url.isNullOrEmpty()) {
                loadScaledPlaceholder(context, width, height)
            } else {
                fetchScaledBitmap(context, url, width, height)
            }
        }
    }

    /**
     * The !! throws if the placeholder resource cannot be resolved; the circular flag makes the
     * rounded drawable clip the bitmap to a circle.
     */
    private fun createPlaceholder(context: Context): RoundedBitmapDrawable {
        val drawable = ContextCompat.getDrawable(context, AppIds.ActionIcons.placeholder)!!

        val bitmap = drawableToBitmap(drawable)

        return RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            isCircular = true
        }
    }

    /**
     * Sizes the bitmap from the drawable's intrinsic size, so createBitmap throws for drawables
     * that report zero or negative dimensions.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private suspend fun fetchScaledBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int
    ): Bitmap {
        val placeholder = createPlaceholder(context)

        val headers = withContext(ioDispatcher) {
            buildAuthHeaders()
        }

        val future = Glide.with(context)
            .asBitmap()
            .load(GlideUrl(url, headers))
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .placeholder(placeholder)
            .error(placeholder)
            .submit()
        // Only a failed Glide load falls back to the placeholder, drawn at its intrinsic size. An
        // IllegalStateException from a missing token is thrown earlier and escapes to the caller.
        val bitmap: Bitmap = try {
            future.get()
        } catch (_: ExecutionException) {
            placeholder.toBitmap()
        }

        // The scaled copy is made before the finally block clears the request, and the clear also
        // runs when scaling throws.
        return try {
            Bitmap.createScaledBitmap(bitmap, width, height, false)
        } finally {
            Glide.with(context).clear(future)
        }
    }

    /**
     * Runs the placeholder through Glide to get the circle crop. There is no catch here, so a
     * failed load surfaces as an ExecutionException.
     */
    private fun loadScaledPlaceholder(context: Context, width: Int, height: Int): Bitmap {
        val future = Glide.with(context)
            .load(createPlaceholder(context))
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .submit()

        return try {
            val drawable = future.get()
            Bitmap.createScaledBitmap(drawable.toBitmap(), width, height, false)
        } finally {
            Glide.with(context).clear(future)
        }
    }

    /**
     * With a token of abc, every request carries the header Authorization: Bearer abc.
     */
    private fun buildAuthHeaders(): LazyHeaders {
        val accessToken = tokenProvider.getToken() ?: error("Access token should be available")

        return LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer $accessToken")
            .build()
    }

    companion object
}
