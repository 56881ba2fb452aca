/*
 * Binds a nullable HelperModel onto three views through data-binding attributes: an image cycler,
 * a Lottie view and an instruction text. The two animation adapters split the model by subtype, so
 * at most one animation view is visible, and a null model hides both. The text adapter ignores the
 * subtype and shows text only when the model sets its flag.
 */
package com.galneto.retail.dravavex.widget.helper

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.util.lottie.EmptyImageDelegate
import com.galneto.retail.dravavex.util.lottie.LocalizedTextDelegate
import com.galneto.retail.dravavex.view.CyclerImageView
import timber.log.Timber

object HelperWidgetBindingAdapter {

    @BindingAdapter("helperCyclerAnimation")
    @JvmStatic
    fun helperCyclerAnimation(view: CyclerImageView, helperModel: HelperModel?) {
        // A Lottie model hides this view because the Lottie adapter shows that model instead; here
        // animationId is a drawable resource.
        when (helperModel) {
            null,
            is HelperModel.LottieHelperModel -> {
                view.visibility = View.GONE
            }
            is HelperModel.CyclerHelperModel -> {
                view.setImageResource(helperModel.animationId)
                view.visibility = View.VISIBLE
            }
        }
    }

    @BindingAdapter("helperLottieAnimation")
    @JvmStatic
    fun helperLottieAnimation(view: LottieAnimationView, helperModel: HelperModel?) {
        when (helperModel) {
            is HelperModel.LottieHelperModel -> {
                // Set the failure listener
                view.setFailureListener { e -> logFailure(e) }

                // Set delegates
                view.setImageAssetDelegate(EmptyImageDelegate())
                // Text layers in the animation are drawn with the app's font; the non-null
                // assertion throws if that font resource cannot be loaded.
                view.setFontAssetDelegate(object : FontAssetDelegate() {
                    override fun fetchFont(fontFamily: String?): Typeface = ResourcesCompat.getFont(view.context, R.font.exo_family)!!
                })
                view.setTextDelegate(LocalizedTextDelegate(view))

                // Set response animation
                view.setAnimation(helperModel.animationId)
                view.visibility = View.VISIBLE

                view.playAnimation()
            }
            null,
            is HelperModel.CyclerHelperModel -> {
                view.visibility = View.GONE
            }
        }
    }

    @BindingAdapter("helperText")
    @JvmStatic
    fun helperText(view: TextView, helperModel: HelperModel?) {
        when {
            // instructionText is read only when showInstructionText is true, so a model with the
            // flag off may carry any id.
            helperModel != null && helperModel.showInstructionText -> {
                view.text = view.context.getText(helperModel.instructionText)
                view.visibility = View.VISIBLE
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }

    private fun logFailure(e: Throwable) {
        Timber.e(e, "failure!")
    }
}
