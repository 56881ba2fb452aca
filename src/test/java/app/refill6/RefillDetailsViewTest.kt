/*
 * Composes the shipment details header for a list item with and without a box code and reference.
 * It checks the texts in the order they are drawn.
 */
package app.refill6

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refill7.ListItemModel
import ui.sticky.composeOnActivity
import ui.sticky.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillDetailsViewTest {

    /**
     * boxCode fills both the second and third arguments; every other field is the same in both
     * tests.
     */
    private fun shipment(boxCode: String?, externalRef: String?) =
        ListItemModel("SHIP-1", boxCode, boxCode, externalRef, "S1", 5, 12, "Warehouse", "2026-12-15", false, 3)

    @Test
    fun theHeaderOfALabelledShipmentShowsItsBoxCodeInfoAndPartialRefillButNotItsId() {
        val texts = composeOnActivity { composer ->
            RefillDetailsView.showDetailsHeader(shipment("BOX-7", "REF-9"), composer, 0)
        }.texts()

        assertEquals(
            listOf("BOX-7", "Dash", "Item count: 12", "Dash", "Warehouse", "Shipment details: 2026-12-15", "Partial refill quantity: 3, 5"),
            texts
        )
        assertFalse("SHIP-1" in texts)
    }

    @Test
    fun aShipmentWithNeitherBoxCodeNorReferenceIsNamedByItsId() {
        val texts = composeOnActivity { composer ->
            RefillDetailsView.showDetailsHeader(shipment(null, null), composer, 0)
        }.texts()

        // With both values null, the id takes the box code's place as the first text.
        assertEquals(listOf("SHIP-1", "Item count: 12"), texts.take(2))
    }
}
