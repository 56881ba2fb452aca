package locale

import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.Locale as ComposeLocale

object LocaleHelper {
    fun getAndroidLocale(composeLocale: ComposeLocale): java.util.Locale {
        // The cast assumes an Android platform locale and throws ClassCastException otherwise.
        return (composeLocale.platformLocale as AndroidLocale).javaLocale
    }
}
