/*
 * Turns a loaded ViewState into adapter entries: a header and then rows for in-transit shipments,
 * followed by a header and then rows for received ones, keeping the input order within each
 * section.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model

import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter

fun ViewState.mapToListAdapterEntries(): ArrayList<NorneVelListAdapter.ListEntry> {
    // Loading and Error states give an empty list.
    if (this !is ViewState.Success) return arrayListOf()
    val listEntries = arrayListOf<NorneVelListAdapter.ListEntry>()
    // Items of any other status are left out; performFilter relies on each section beginning with
    // its header.
    listItems.filter { it.status == ShipmentStatus.INTRANSIT }.run {
        if (isNotEmpty()) {
            listEntries.add(
                NorneVelListAdapter.ListEntry.Header(
                    R.string.receive_overview_expected_shipments,
                    ShipmentStatus.INTRANSIT
                )
            )
        }
        forEach {
            listEntries.add(
                NorneVelListAdapter.ListEntry.Row(
                    it,
                    ShipmentStatus.INTRANSIT
                )
            )
        }
    }
    listItems.filter { it.status == ShipmentStatus.RECEIVED }.run {
        if (isNotEmpty()) {
            listEntries.add(
                NorneVelListAdapter.ListEntry.Header(
                    R.string.receive_overview_received_shipments,
                    ShipmentStatus.RECEIVED
                )
            )
            forEach {
                listEntries.add(
                    NorneVelListAdapter.ListEntry.Row(
                        it,
                        ShipmentStatus.RECEIVED
                    )
                )
            }
        }
    }
    // The result is a new list, so callers may change it.
    return listEntries
}
