/*
 * Shows a cross-fading background slideshow across two image views from one binding. After the top
 * view's first layout, the first media item is loaded synchronously into it. Each item emitted by
 * mediaData is then fetched through Glide, into the top view when it is fully transparent and into
 * firstIcon otherwise. The Glide listener posts the result through fadeTaskLiveData, and its
 * observer sets the image and animates the top view's alpha to the opposite end.
 */
package com.galneto.retail.dravavex.mainmenu.background

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import app.databinding.IconPairBinding
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.background.MediaItem
import app.background.MediaSlideshowFactory

class BackgroundImageFragment : Fragment() {
    /**
     * Carries a finished image, together with the view it belongs to, from the Glide callback to
     * the main thread.
     */
    private data class FadeNextBackgroundTask(val target: ImageView, val image: Drawable)

    /**
     * Created on first access, which happens in observeState during onCreateView; it belongs to
     * the fragment, so it outlives a destroyed view.
     */
    private val imageCacheLazy = lazy { MediaSlideshowFactory.createMediaSlideshow(this) }
    private val imageCacheProvider get() = imageCacheLazy.value
    /**
     * Glide's listener can run off the main thread, so tasks arrive through postValue; if two
     * tasks are posted before delivery, only the newer fade runs.
     */
    private val fadeTaskLiveData = MutableLiveData<FadeNextBackgroundTask>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = IconPairBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        observeLayout(binding)
        observeState(binding)

        return binding.root
    }

    override fun onDestroyView() {
        imageCacheProvider.stop()
        super.onDestroyView()
    }

    private fun observeState(binding: IconPairBinding) {
        imageCacheProvider.mediaData.observe(viewLifecycleOwner) { media ->
            loadMedia(binding, media)
        }
        fadeTaskLiveData.observe(viewLifecycleOwner) { task ->
            fadeInBackground(binding, task)
        }
    }

    private fun observeLayout(binding: IconPairBinding) {
        // Waits for the first layout so that topImageView has a real width for the size override,
        // then unregisters itself so the synchronous load happens once per view.
        binding.topImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                loadCachedImage(binding.topImageView)
                binding.topImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun loadMedia(binding: IconPairBinding, media: MediaItem) {
        // For example, alpha 0 sends the image to the top view and the fade raises it to 1; alpha
        // 1, or a mid-fade 0.4, sends it to firstIcon instead.
        val imageView = if (binding.topImageView.alpha == 0f) {
            binding.topImageView
        } else {
            binding.firstIcon
        }

        val request = Glide.with(this)
            .load(media.uri)
            .override(imageView.width, 1)
            .signature(ObjectKey(media.signature))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.d))

        loadImageInto(request, imageView)
    }

    /**
     * Shows the loaded image on its target view and fades the top image view to the opposite alpha.
     */
    private fun fadeInBackground(binding: IconPairBinding, resourceChangeTask: FadeNextBackgroundTask) {
        resourceChangeTask.target.setImageDrawable(resourceChangeTask.image)
        // The target is 1 minus the current alpha: 0 goes to 1, 1 goes to 0, and 0.4 goes to 0.6;
        // the animator starts on its own at the next frame.
        val targetAlpha = 1f - (binding.topImageView.alpha * 1f)
        binding.topImageView.animate()
            .alpha(targetAlpha)
            .setDuration(2000L)
    }

    private fun loadImageInto(request: RequestBuilder<Drawable>, imageView: ImageView) {
        request
            .G0(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    options: Any,
                    target: Target<Drawable>?,
                    fromMemoryCache: DataSource,
                    firstResource: Boolean
                ): Boolean {
                    fadeTaskLiveData.postValue(FadeNextBackgroundTask(imageView, resource))
                    // Returning true marks the result as handled, so Glide does not update the
                    // request's target; the image appears only through the fade task.
                    return true
                }

                override fun onLoadFailed(
                    glideException: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failures are swallowed without logging, so the previous image stays on
                    // screen and no fade runs.
                    return true
                }
            })
            .submit()
    }

    /**
     * Synchronously loads the first media image into the given view, falling back to a default resource on failure.
     */
    private fun loadCachedImage(imageView: ImageView) {
        try {
            // runBlocking holds the main thread until the image arrives, while the blocking get
            // runs on the IO dispatcher, because Glide rejects a blocking get on the main thread.
            val oldBitmap = runBlocking(Dispatchers.IO) {
                Glide.with(this@BackgroundImageFragment)
                    .load(imageCacheProvider.firstMedia.uri)
                    .override(imageView.width, 1)
                    .signature(ObjectKey(imageCacheProvider.firstMedia.signature))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.d))
                    .V(true)
                    .submit().get()
            }
            imageView.setImageDrawable(oldBitmap)
        } catch (e: Exception) {
            // Any failure in the synchronous load is logged, and the view gets a resource image
            // instead.
            Logger.e(e, "Could not retrieve image from disk-cache")
            imageView.setImageResource(imageCacheProvider.mediaCount)
        }
    }

    companion object
}
