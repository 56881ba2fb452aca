/*
 * Checks that sectionTitle upper-cases its string resource the same way under a Turkish default
 * locale, by drawing it through composeOnActivity.
 */
package ui.sticky

import com.galneto.retail.dravavex.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewsKtTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun sectionTitleIsUpperCasedTheSameWayWhateverTheDeviceLanguage() {
        // Turkish upper-cases "i" to a dotted capital; the section title must not.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))

        val nodes = composeOnActivity { composer -> ViewsKt.sectionTitle(R.string.refillRelevantSizes, composer, 0) }

        assertEquals(listOf("RELEVANT SIZES"), nodes.texts())
    }
}
