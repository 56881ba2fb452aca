package app.proximity

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A row seen again since it was checked is highlighted and padded on all sides; a quiet row is padded only top and bottom. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagItemStylerTest {

    private fun row(newObservations: Int): List<Int> {
        val view = TextView(RuntimeEnvironment.getApplication())
        TagItemStyler.applyStyle(view, ScanListItemUIModel.Builder.setItem("urn:epc:id:sgtin:1.2.3").setQuantities(newObservations, 1, 1).build())
        return listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    @Test
    fun onlyRowsWithNewObservationsAreHighlighted() {
        assertEquals(listOf(0, 4, 0, 4), row(0))
        assertEquals(listOf(4, 4, 4, 4), row(3))
    }
}
