/*
 * Shows one tutorial animation step in a Lottie view. onCreateView sets up how failures, images
 * and fonts are handled. onViewCreated then reads the step from the fragment arguments and binds
 * the step and its animation.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.FontAssetDelegate
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.TutorialStepsAnimationFragmentBinding
import com.galneto.retail.dravavex.util.lottie.EmptyImageDelegate
import com.galneto.retail.dravavex.util.lottie.LocalizedTextDelegate
import timber.log.Timber

class TutorialStepAnimationFragment : Fragment() {
    private lateinit var binding: TutorialStepsAnimationFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialStepsAnimationFragmentBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false
        )
        binding.animation.apply {
            // Load failures are only logged through Timber, which replaces Lottie's default
            // failure handling.
            setFailureListener { e -> logFailure(e) }
            setImageAssetDelegate(EmptyImageDelegate())
            // Every font family the animation asks for gets the Exo family; the !! throws if that
            // font resource cannot be loaded.
            setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(fontFamily: String?): Typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.exo_family)!!
            })
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getAnimationStep throws IllegalStateException when the arguments lack the step, so this
        // fragment needs the arguments that TutorialStepsModule.getPagerAdapter gives it.
        TutorialStepsModule.getAnimationStep(this).apply {
            binding.currentStep = this
            binding.animation.setAnimation(image)
            binding.animation.setTextDelegate(LocalizedTextDelegate(binding.animation))
        }
    }

    private fun logFailure(e: Throwable) {
        Timber.e(e, "failure!")
    }
}
