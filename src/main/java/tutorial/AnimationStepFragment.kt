/*
 * Shows one tutorial step as a Lottie animation. onCreateView inflates the binding and sets the
 * animation view's failure, image and font delegates. onViewCreated then looks up this fragment's
 * step, binds it as the view model, and loads its animation file with a text delegate. The binding
 * is assigned in onCreateView, so onViewCreated depends on running after it.
 */
package tutorial

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import animation.LottieTranslator
import animation.NullBitmapProvider
import app.databinding.AnimationBinding
import app.resources.FontResources
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsBinder
import com.airbnb.lottie.FontAssetDelegate
import io.Logger

class AnimationStepFragment : Fragment() {
    private lateinit var binding: AnimationBinding

    private fun logFailure(e: Throwable) {
        Logger.e(e, "failure!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AnimationBinding.inflate(inflater, container, false)
        binding.animation.setFailureListener { logFailure(it) }
        binding.animation.setImageAssetDelegate(NullBitmapProvider())
        binding.animation.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String): Typeface {
                // Every font family the animation asks for resolves to the same
                // FontResources.font, and the !! throws if that font cannot be loaded.
                return ResourcesCompat.getFont(requireContext(), FontResources.font)!!
            }

        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val step = TutorialStepsBinder.getStep(this)
        binding.viewModel = step
        binding.animation.setAnimation(step.animationFile)
        binding.animation.setTextDelegate(LottieTranslator(binding.animation))
    }
}
