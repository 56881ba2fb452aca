/*
 * Shows a looping Lottie radar animation for one search result, driven by the RadarViewModel that
 * RadarModule supplies. onCreateView inflates the binding and must run before onViewCreated, which
 * reads it to configure the animation. Only after the composition has loaded does the fragment
 * start playback, observe the view model's observation and quantity LiveData, and swap in the
 * searched item's image. Pause and resume are forwarded to the view model, and the message bar is
 * given the reader-connection message types.
 */
package com.galneto.retail.dravavex.search2.radar

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Search2RadarFragmentBinding
import com.galneto.retail.dravavex.search2.SearchResultInput
import com.galneto.retail.dravavex.util.image.ImageLoaderModule
import com.galneto.retail.dravavex.util.lottie.LocalizedTextDelegate
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import kotlinx.coroutines.launch

class RadarFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {


    interface Contract {
        fun provideInput(): SearchResultInput
    }


    private lateinit var binding: Search2RadarFragmentBinding


    /**
     * Hands the message bar the two reader-connection message classes; postValue delivers the list
     * asynchronously on the main thread.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.postValue(listOf(
                NoReaderConnectedMessage::class.java,
                ReaderConnectedMessage::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view-lifecycle owner so that its data-bound expressions stop
        // updating when the view is destroyed, even though the fragment may live on.
        with (Search2RadarFragmentBinding.inflate(inflater, container, false)) {
            viewModel = getViewModel()
            lifecycleOwner = viewLifecycleOwner
            binding = this
            return this.root
        }
    }

    /**
     * The view model is paused before the fragment's own onPause, and resumed only after
     * super.onResume.
     */
    override fun onPause() {
        getViewModel().onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getViewModel().onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAnimation()
    }

    private fun getViewModel(): RadarViewModel {
        return RadarModule.currentViewModel(this)
    }

    private fun setupAnimation() {
        val animator = RadarAnimator()

        val animationView = binding.animationView
        val localizedTextDelegate = LocalizedTextDelegate(animationView)
        configureAnimation(animationView, localizedTextDelegate)

        // Everything here waits for the composition, because the text keys, colours and the
        // "image_0" asset only exist once it has loaded.
        animationView.addLottieOnCompositionLoadedListener {
            animator.setAnimatedColorChange(animationView)
            animationView.playAnimation()
            observeObservation(animationView, animator)
            observeQuantities(localizedTextDelegate)
            loadBitmap(animationView)
        }
    }

    private fun observeQuantities(localizedTextDelegate: LocalizedTextDelegate) {
        // Writes both counts as plain decimal strings into the animation's text layers on each
        // emission, e.g. 3 nearby of 12 seen.
        getViewModel().quantitiesViewState.observe(viewLifecycleOwner) {
            localizedTextDelegate.setText("search.radar.nearby.value", it.inRangeQuantity.toString())
            localizedTextDelegate.setText("search.radar.seen.value", it.totalQuantity.toString())
        }
    }

    private fun observeObservation(animationView: LottieAnimationView, animator: RadarAnimator) {
        // Each new observation re-evaluates the animation's opacity and speed from its search
        // status only.
        getViewModel().observation.observe(viewLifecycleOwner) { observation ->
            animator.determineOpacityAndSpeed(animationView, observation.searchStatus)
        }
    }

    private fun configureAnimation(animationView: LottieAnimationView, localizedTextDelegate: LocalizedTextDelegate) {
        val imageAssetsFolder = "/android/app/src/main/assets"

        animationView.setFontAssetDelegate(object: FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                // Every font family the animation asks for resolves to the same bundled font; the
                // !! throws if the resource cannot be loaded.
                return ResourcesCompat.getFont(requireContext(), R.font.exo_family)!!
            }
        })
        animationView.setTextDelegate(localizedTextDelegate)
        animationView.imageAssetsFolder = imageAssetsFolder
        // INFINITE makes the radar loop until the view is gone rather than stopping after one
        // pass.
        animationView.repeatCount = LottieDrawable.INFINITE
    }

    private fun loadBitmap(animationView: LottieAnimationView) {
        // Read on the calling thread before the coroutine, so a missing host contract surfaces
        // here rather than inside the launch.
        val searchInput = RadarModule.getSearchInput(this)

        // Runs in the fragment's lifecycle scope, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val imageLoader = ImageLoaderModule.getImageLoader()
            // The image is scaled to 600 by 600 before it replaces the animation's "image_0"
            // asset.
            val bitmap = imageLoader.loadImageToScaledBitmap(requireContext(), searchInput.imageUrl, width = 600, height = 600)
            animationView.updateBitmap("image_0", bitmap)
        }
    }

    companion object
}
