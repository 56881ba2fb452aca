/*
 * Turns incoming shipment models into adapter entries and filters those entries by a query.
 * mapToListAdapterEntries groups rows under one header per status, and performFilter trims that
 * grouped list. The filter assertions run on the same entries list, so they rely on the grouped
 * order built first.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter.ListEntry
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.mapToListAdapterEntries
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.performFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Incoming shipments: sections per status, and the search keeps a section only while rows match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NorneVelListEntriesTest {

    /**
     * Builds a model whose fields other than id, box code and status are fixed. The last four
     * characters of the id fill one field (SHIP-0001 gives 0001), and the boolean before the
     * status is true only for INTRANSIT.
     */
    private fun item(id: String, boxCode: String?, status: ShipmentStatus) =
        ListItemModel(id, "15-12", boxCode, null, id.takeLast(4), 3, "DC North", false, status == ShipmentStatus.INTRANSIT, status)

    @Test
    fun sectionsFollowStatusAndSearchDropsSectionsWithoutMatches() {
        val expected = item("SHIP-0001", "BOX-AB12", ShipmentStatus.INTRANSIT)
        val otherExpected = item("SHIP-0002", "BOX-CD34", ShipmentStatus.INTRANSIT)
        val received = item("SHIP-0003", "BOX-EF56", ShipmentStatus.RECEIVED)

        // The received shipment is passed first, yet the expected result puts the in-transit
        // section first. So section order comes from status, not input order, while rows inside a
        // section keep their input order.
        val entries = ViewState.Success(listOf(received, expected, otherExpected)).mapToListAdapterEntries()

        assertEquals(
            listOf(
                ListEntry.Header(R.string.receive_overview_expected_shipments, ShipmentStatus.INTRANSIT),
                ListEntry.Row(expected, ShipmentStatus.INTRANSIT),
                ListEntry.Row(otherExpected, ShipmentStatus.INTRANSIT),
                ListEntry.Header(R.string.receive_overview_received_shipments, ShipmentStatus.RECEIVED),
                ListEntry.Row(received, ShipmentStatus.RECEIVED),
            ),
            entries
        )

        // Lower-case ab1 appears only in BOX-AB12, so the expected match ignores case, and the
        // received header goes away with its only row.
        assertEquals(
            listOf(
                ListEntry.Header(R.string.receive_overview_expected_shipments, ShipmentStatus.INTRANSIT),
                ListEntry.Row(expected, ShipmentStatus.INTRANSIT),
            ),
            entries.performFilter("ab1")
        )
        // A blank query leaves the list as it is.
        assertEquals(entries, entries.performFilter("  "))
    }
}
