package com.galneto.retail.dravavex.widget.helper

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Data model representing the presentation of a specific helper animation widget.
 *
 * Helper animation widgets can be switched between showing no animation (model == null), a Lottie
 * or an image. Additionally it can show a localizable instruction text.
 */
sealed class HelperModel(
    val animationId: Int,
    open val showInstructionText: Boolean,
    open val instructionText: Int
) {

    // Lottie comes with support for localized text
    data class LottieHelperModel(
        @RawRes val rawId: Int,
        override val showInstructionText: Boolean,
        @StringRes override val instructionText: Int
    ) : HelperModel(rawId, showInstructionText, instructionText)

    // Vector drawables do not support localized text, we need to add text in the android layout.
    data class CyclerHelperModel(
        @DrawableRes val drawableId: Int,
        override val showInstructionText: Boolean,
        @StringRes override val instructionText: Int,
    ) : HelperModel(drawableId, showInstructionText, instructionText)
}
