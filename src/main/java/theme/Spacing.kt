/*
 * Fixed widget sizes kept in one object; the AppTheme.spacing extension returns that same object,
 * so every caller sees identical values whatever theme is active.
 */
package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the refill list widget (AppTheme.spacing). */
object Spacing {
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val contentPadding: Dp = 8.dp
    val borderWidth: Dp = 1.dp
    val imageSize: Dp = 56.dp
    val sizeColumnWidth: Dp = 48.dp
    val itemHeight: Dp = 48.dp
    val itemTopPadding: Dp = 4.dp
    val suggestionHeight: Dp = 40.dp
}

val AppTheme.spacing: Spacing
    get() = Spacing
