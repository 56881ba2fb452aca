package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** The theme every Compose screen of the app runs in. */
object AppTheme {
    const val STABILITY = 0

    /** The sizes in force; Java reaches it as getDimensions(composer, changed). */
    val dimensions: Dimens
        @Composable get() = AppDimensions.current()

    @JvmStatic
    @Composable
    fun appTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        val colors = if (darkTheme) {
            darkColorScheme(primary = primaryColor())
        } else {
            lightColorScheme(primary = primaryColor(), background = backgroundColor(), surface = backgroundColor())
        }
        CompositionLocalProvider(LocalDimens provides Dimens()) {
            MaterialTheme(colorScheme = colors, content = content)
        }
    }
}
