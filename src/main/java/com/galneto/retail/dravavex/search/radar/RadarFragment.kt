/*
 * Shows the radar search as a Lottie animation driven by the radar view model. The view model's
 * status sets the animation mode, its quantities fill two text keys, and the searched article's
 * image fills the image_0 slot. Before the composition loads, only fonts, the text delegate, the
 * assets folder and repeat are set; after it loads, colour filters, playback, both observers and
 * the image load start. The session resumes in onResume and pauses in onPause and onDestroyView.
 * The message bar is told to show critical and reader name notices.
 */
package com.galneto.retail.dravavex.search.radar

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import animation.LottieTranslator
import app.databinding.LottieBinding
import app.glide.AccessTokenProviders.createAccessTokenProvider
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.radar.SearchRadarAnimator
import app.resources.R
import app.search2.SearchResultInput
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment.MessageBarActions
import kotlinx.coroutines.launch

class RadarFragment : Fragment(), MessageBarActions {

    private lateinit var binding: LottieBinding

    /**
     * Not kept in a field: every caller fetches the view model through the helper.
     */
    private fun getViewModel() = RadarFragmentHelper.INSTANCE.getRadarViewModel(this)

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Assigning the value replaces the whole list of notice classes rather than adding to it.
        input.value = listOf(CriticalNotice::class.java, ReaderNameNotice::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = LottieBinding.inflate(inflater, container, false)!!
        viewBinding.setViewModel(getViewModel())
        // The view lifecycle is used so that data-bound LiveData stops updating once the view is
        // destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // onViewCreated reads this lateinit field through setupAnimation, so it must be set before
        // onCreateView returns.
        binding = viewBinding

        return viewBinding.root
    }

    /**
     * The search resumes on every resume and pauses on every pause, and is also paused when the
     * view is destroyed, so one view can see several resumes.
     */
    override fun onDestroyView() {
        getViewModel().pauseSession()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        getViewModel().resumeSession()
    }

    override fun onPause() {
        getViewModel().pauseSession()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAnimation()
    }

    private fun setupAnimation() {
        val animator = SearchRadarAnimator()
        val animation = binding.animationView
        val delegate = LottieTranslator(animation)

        configureAnimation(animation, delegate)

        // Everything that touches the animation's content waits in this listener until the
        // composition has loaded.
        animation.addLottieOnCompositionLoadedListener {
            animator.addColorFilters(animation)
            animation.playAnimation()
            observeAnimation(animation, animator)
            observeLocalizedText(delegate)
            loadImage(animation)
        }
    }

    private fun configureAnimation(
        animation: LottieAnimationView,
        delegate: LottieTranslator
    ) {
        animation.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                // Every requested font family maps to the one app font, and the !! throws if that
                // resource cannot be loaded.
                return ResourcesCompat.getFont(requireContext(), R.font.app_font)!!
            }
        })
        animation.setTextDelegate(delegate)
        animation.setImageAssetsFolder("/android/app/src/main/assets")
        // Loops without end while the search is shown.
        animation.repeatCount = LottieDrawable.INFINITE
    }

    private fun loadImage(animation: LottieAnimationView) {
        val state: SearchResultInput = RadarFragmentHelper.INSTANCE.getRadarState(this)

        // Runs in the fragment's lifecycle scope, so the load is cancelled when the fragment is
        // destroyed. A null bitmap is passed to updateBitmap as it is.
        lifecycleScope.launch {
            val provider = createAccessTokenProvider()
            // Preload image
            val bitmap: Bitmap? = provider.preloadImage(
                requireContext(), state.imageUrl, 600, 600
            )

            // Update lottie image with the loaded bitmap
            animation.updateBitmap("image_0", bitmap)
        }
    }

    private fun observeAnimation(
        animation: LottieAnimationView,
        animator: SearchRadarAnimator
    ) {
        // Bound to the view lifecycle, so the observer is removed along with the view.
        getViewModel().status.observe(viewLifecycleOwner) { mode ->
            animator.applyMode(animation, mode)
        }
    }

    private fun observeLocalizedText(delegate: LottieTranslator) {
        // Each update rewrites both keys: 3 in range out of 10 seen shows "3" and "10".
        getViewModel().quantities.observe(viewLifecycleOwner) { counts ->
            delegate.setText("search.radar.nearby.value", counts.inRangeQuantity.toString())
            delegate.setText("search.radar.seen.value", counts.totalQuantity.toString())
        }
    }

    /**
     * RadarActivity implements this interface and serves the input from its intent.
     */
    interface SearchInputProvider {
        fun getSearchInput(): SearchResultInput
    }

    companion object
}
