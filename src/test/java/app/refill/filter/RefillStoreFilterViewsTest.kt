/*
 * Composes the refill store filter switches once under Robolectric and reads back the semantics
 * nodes. It then clicks the only clickable node and checks which of the two callbacks in the
 * parameters receives the new value.
 */
package app.refill.filter

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.sticky.composeOnActivity
import ui.sticky.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillStoreFilterViewsTest {

    @Test
    fun onlyTheVisibleSwitchIsDrawnAndTogglingItHandsTheNewValueToItsHandler() {
        val relevantSizes = mutableListOf<Boolean>()
        val order = mutableListOf<Boolean>()
        val params = RefillStoreSelectFilterViewsParams(true, false, false, true, { relevantSizes += it }, { order += it })

        val nodes = composeOnActivity { composer -> RefillStoreFilterViews.drawSwitchWithTextFilter(params, composer, 0) }

        assertEquals(listOf("Relevant sizes"), nodes.texts())
        // single fails unless exactly one node carries a click action, so a second drawn switch
        // would break the test here.
        nodes.single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling the main looper runs any work the click posted before the callback lists are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), relevantSizes)
        assertEquals(emptyList<Boolean>(), order)
    }
}
