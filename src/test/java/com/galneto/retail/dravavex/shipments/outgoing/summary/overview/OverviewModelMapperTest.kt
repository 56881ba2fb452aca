/*
 * Unit-tests `OverviewModelMapper` with a real `TextProvider` on the Robolectric application.
 * Expected labels are therefore read through the same provider and compared as strings. A helper
 * builds `ShipmentModel`s that differ only in box code, external reference, status, finished flag
 * and SGTINs. One test covers a box identified by its code, open or unfinished. The other covers a
 * closed shipment with no box code, identified by its external reference.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import org.robolectric.RuntimeEnvironment
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.dravavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewModelMapperTest {

    private val textProvider = TextProvider(RuntimeEnvironment.getApplication())
    private val mapper = OverviewModelMapper(textProvider)

    /**
     * All other constructor values are fixed. The SGTIN strings are wrapped one-to-one as
     * `ShipmentSgtinModel`s.
     */
    private fun shipment(
        boxCode: String?,
        externalRef: String?,
        status: ShipmentStatus,
        finished: Boolean?,
        sgtins: List<String>,
    ) = ShipmentModel(
        "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0", boxCode, externalRef, "S1", "D9", "PTC-1", "spare parts",
        null, null, null, null, null, null, null, status, sgtins.map { ShipmentSgtinModel(it) }, "RETURN",
        finished, true
    )

    @Test
    fun boxSummaryCountsItsItemsAndShowsTheBoxCode() {
        // An open box: the items counted are the SGTINs put in it, and its code is shown as 123-456.
        val open = mapper.mapShipmentToOverviewModel(
            shipment("123456", null, ShipmentStatus.CREATED, true, listOf("a", "b", "c")), "Main store"
        )
        // The six-digit code "123456" is shown as "123-456".
        assertEquals("123-456", open.shortenedIdentifier)
        assertEquals(textProvider.getText(R.string.shipments_summary_boxcode).toString(), open.identifierLabel)
        // The count is the number of SGTINs: three strings give 3.
        assertEquals(3, open.itemCount)
        assertEquals("Main store", open.destinationName)
        assertEquals(textProvider.getText(R.string.shipments_summary_open_shipment).toString(), open.status)
        assertEquals(R.drawable.shipments_overview_tab_open, open.statusImage)

        // Not yet finished: still CREATED, so it is reported as unfinished.
        val unfinished = mapper.mapShipmentToOverviewModel(
            shipment("123456", null, ShipmentStatus.CREATED, false, emptyList()), "Main store"
        )
        // Same status, but with `finished` false and no SGTINs: the count is 0 and the unfinished
        // image is used instead of the open-tab one.
        assertEquals(0, unfinished.itemCount)
        assertEquals(R.drawable.shipments_overview_unfinished_shipment, unfinished.statusImage)
    }

    @Test
    fun palletSummaryShowsTheExternalReferenceAndClosedState() {
        // Without a box code the external reference identifies the shipment, shortened to its tail.
        val closed = mapper.mapShipmentToOverviewModel(
            shipment(null, "REF-000123456789", ShipmentStatus.INTRANSIT, null, listOf("x")), "Outlet"
        )
        // With no box code, the reference "REF-000123456789" is cut to its last six characters,
        // "456789", with "..." in front.
        assertEquals("...456789", closed.shortenedIdentifier)
        // The full identifier keeps the reference unchanged.
        assertEquals("REF-000123456789", closed.formattedFullIdentifier)
        assertEquals(textProvider.getText(R.string.shipments_summary_shipment_id).toString(), closed.identifierLabel)
        assertEquals(textProvider.getText(R.string.shipments_summary_closed_shipment).toString(), closed.status)
        assertEquals(R.drawable.shipments_overview_tab_closed, closed.statusImage)
    }
}
