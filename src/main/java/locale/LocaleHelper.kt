/*
 * Converts a Compose locale to a java.util.Locale through its language tag.
 */
package locale

import androidx.compose.ui.text.intl.Locale as ComposeLocale

object LocaleHelper {
    fun getAndroidLocale(composeLocale: ComposeLocale): java.util.Locale {
        return java.util.Locale.forLanguageTag(composeLocale.toLanguageTag())
    }
}
