/*
 * Turns a Success view state into the ordered entry list the adapter submits; any other state
 * gives an empty list. If no item has a shipment, the result is one remaining-labels header
 * followed by all items. Otherwise it has one header per distinct shipment id, in order of first
 * appearance, each followed by that shipment's items. Items are sorted by article name, then
 * color.
 */
package com.galneto.retail.dravavex.print.shipments

import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListAdapter.ListEntry
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem
import com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState

object SelectQuantitiesListAdapterMapper {

    fun SelectQuantitiesViewState.mapToRows(): List<ListEntry> {
        if (this !is SelectQuantitiesViewState.Success) return emptyList()

        val entries = mutableListOf<ListEntry>()

        val articles = quadaTiaModelList
        // all() is true on an empty list, so an empty Success yields just the remaining-labels
        // header.
        if (articles.all { it.shipmentModel == null }) {
            addRemainingLabelEntries(articles, entries)
        } else {
            addShipmentEntries(articles, entries)
        }

        return entries
    }

    /**
     * In this branch, items without a shipment are not added to any group and do not appear.
     */
    private fun addShipmentEntries(quantities: List<QuadaTiaListItem>, entries: MutableList<ListEntry>) {
        val shipments = mutableListOf<ShipmentModel>()
        for (quantity in quantities) {
            val shipmentModel = quantity.shipmentModel
            if (shipmentModel != null) {
                shipments += shipmentModel
            }
        }
        for (shipment in shipments) {
            // Skips shipment ids that already have a header. For example, items from shipments A,
            // B, A give headers A and B, with A's rows listed once.
            if(entries.none { it.shipmentId == shipment.shipmentId }) {
                entries += ListEntry.ShipmentHeader(shipment)
                val itemsOfShipment = quantities.filter { it.shipmentModel?.shipmentId == shipment.shipmentId }
                val sortedItemsOfShipment = sortByArticle(itemsOfShipment)
                for (item in sortedItemsOfShipment) {
                    entries += ListEntry.Row(item)
                }
            }
        }
    }

    private fun addRemainingLabelEntries(quantities: List<QuadaTiaListItem>, entries: MutableList<ListEntry>) {
        entries += ListEntry.RemainingLabelsHeader()
        val sortedQuantities = sortByArticle(quantities)
        for (quantity in sortedQuantities) {
            entries += ListEntry.Row(quantity)
        }
    }

    private fun sortByArticle(quantities: List<QuadaTiaListItem>) =
        quantities.sortedWith(compareBy<QuadaTiaListItem> { it.article.name }.thenBy { it.article.color })
}
