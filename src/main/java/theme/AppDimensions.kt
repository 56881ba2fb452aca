/*
 * Dimens keeps each size in a private constructor parameter with a default and exposes it through
 * a function, and LocalDimens carries one Dimens through the composition. AppDimensions.current()
 * reads whatever instance the nearest provider installed, or the default Dimens() when none did.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes the Compose screens share; the values in force come from [AppDimensions.current]. */
@Immutable
class Dimens(
    private val spacing: Dp = 16.dp,
    private val dividerThickness: Dp = 1.dp,
    private val textHorizontalPadding: Dp = 16.dp,
    private val textVerticalPadding: Dp = 8.dp,
    private val bottomButtonHeight: Dp = 56.dp,
    private val progressSize: Dp = 24.dp,
    private val dialogProgressSize: Dp = 48.dp,
    private val labelPadding: Dp = 8.dp,
    private val collectedLabelPadding: Dp = 32.dp,
    private val small: Dp = 8.dp,
    private val sectionSpacing: Dp = 24.dp,
    private val rowSpacing: Dp = 8.dp,
    private val endSpacing: Dp = 16.dp
) {
    @JvmName("spacing")
    fun spacing(): Dp = spacing

    @JvmName("dividerThickness")
    fun dividerThickness(): Dp = dividerThickness

    @JvmName("textHorizontalPadding")
    fun textHorizontalPadding(): Dp = textHorizontalPadding

    @JvmName("textVerticalPadding")
    fun textVerticalPadding(): Dp = textVerticalPadding

    @JvmName("bottomButtonHeight")
    fun bottomButtonHeight(): Dp = bottomButtonHeight

    @JvmName("progressSize")
    fun progressSize(): Dp = progressSize

    @JvmName("dialogProgressSize")
    fun dialogProgressSize(): Dp = dialogProgressSize

    @JvmName("labelPadding")
    fun labelPadding(): Dp = labelPadding

    @JvmName("collectedLabelPadding")
    fun collectedLabelPadding(): Dp = collectedLabelPadding

    /**
     * From here on the Java names carry a get prefix (getSmall and so on), unlike the getters
     * above.
     */
    @JvmName("getSmall")
    fun small(): Dp = small

    @JvmName("getSectionSpacing")
    fun sectionSpacing(): Dp = sectionSpacing

    @JvmName("getRowSpacing")
    fun rowSpacing(): Dp = rowSpacing

    @JvmName("getEndSpacing")
    fun endSpacing(): Dp = endSpacing
}

/**
 * Static local: replacing the provided Dimens recomposes everything under the provider, not only
 * its readers; the lambda supplies the value only where no provider is present.
 */
val LocalDimens = staticCompositionLocalOf { Dimens() }

object AppDimensions {
    const val STABILITY = 0

    @Composable
    fun current(): Dimens = LocalDimens.current
}
