/*
 * Filters the shipment list to rows whose box code, external reference, source name or shipment id
 * contain the query, ignoring case. Each in-transit or received group is filtered separately and
 * the groups are rejoined with in-transit first; a group with no matches loses its header too.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model

import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter
import java.util.Locale

private fun filterIntransitEntries(entries: List<NorneVelListAdapter.ListEntry>, query: CharSequence): List<NorneVelListAdapter.ListEntry> {
    // The group's first entry is taken as its header, so each group must start with one, as
    // mapToListAdapterEntries builds it.
    val shipmentsHeader = entries.first()
    // Entries of type 1 are shipment rows
    val filteredShipments = entries.filter { it.type == 1 }
        .filter { it.matchesQuery(query) }
    return mutableListOf<NorneVelListAdapter.ListEntry>().apply {
        if (filteredShipments.isNotEmpty()) {
            add(shipmentsHeader)
            addAll(filteredShipments)
        }
    }
}

private fun filterReceivedEntries(entries: List<NorneVelListAdapter.ListEntry>, query: CharSequence): List<NorneVelListAdapter.ListEntry> {
    val receivedHeader = entries.first()
    // Entries of type 1 are shipment rows
    val filteredShipments = entries.filter { it.type == 1 }
        .filter { it.matchesQuery(query) }
    return mutableListOf<NorneVelListAdapter.ListEntry>().apply {
        if (filteredShipments.isNotEmpty()) {
            add(receivedHeader)
            addAll(filteredShipments)
        }
    }
}

private fun NorneVelListAdapter.ListEntry.matchesQuery(query: CharSequence): Boolean {
    // Both the query and the fields are lowercased with the default locale, so "ab" matches a box
    // code "XAB1"; a null field never matches.
    val queryString = query.toString().lowercase(Locale.getDefault())
    return (this as NorneVelListAdapter.ListEntry.Row).model.run {
        boxCode?.lowercase(Locale.getDefault())?.contains(queryString) == true ||
                externalRef?.lowercase(Locale.getDefault())?.contains(queryString) == true ||
                sourceName?.lowercase(Locale.getDefault())?.contains(queryString) == true ||
                shipmentId.lowercase(Locale.getDefault()).contains(queryString)
    }
}

fun List<NorneVelListAdapter.ListEntry>.performFilter(query: CharSequence): List<NorneVelListAdapter.ListEntry> {
    // A blank query returns the same list unfiltered, with entries of every status included.
    if (query.isBlank()) return this

    // Once a query is set, entries grouped under any status other than INTRANSIT or RECEIVED are
    // dropped.
    val groupedFilteredList = this.groupBy { it.groupBy }
    val resultFilteredList = mutableListOf<NorneVelListAdapter.ListEntry>()

    groupedFilteredList[ShipmentStatus.INTRANSIT]?.let {
        if (it.isNotEmpty()) {
            val filteredIntransitEntries = filterIntransitEntries(it, query)
            resultFilteredList.addAll(filteredIntransitEntries)
        }
    }

    groupedFilteredList[ShipmentStatus.RECEIVED]?.let {
        if (it.isNotEmpty()) {
            val filteredReceivedEntries = filterReceivedEntries(it, query)
            resultFilteredList.addAll(filteredReceivedEntries)
        }
    }

    return resultFilteredList
}
