/*
 * Composes the OSA details screen in preview mode for a value and a pair of sub-location ids. It
 * checks the five texts that follow the location bar.
 */
package app.refill.store

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refill3.RefillSubLocations
import ui.sticky.composeOnActivity
import ui.sticky.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillOsaViewsTest {

    @Test
    fun theDetailsShowTheMoveTheValueInItsFormatAndTheExplanation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // A preview resolves no site names: the location bar shows the ids as they are.
        val nodes = composeOnActivity { composer ->
            RefillOsaViews.detailsScreen("85%", RefillSubLocations("stock", "floor"), activity, true, composer, 0)
        }

        // Texts before the first id are dropped, so whatever is drawn above the location bar does
        // not affect the check; take(5) likewise ignores what follows.
        assertEquals(listOf("stock", "floor", "Osa value: 85%", "Osa label", "Osa description"), nodes.texts().dropWhile { it != "stock" }.take(5))
    }
}
