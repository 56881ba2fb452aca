/*
 * Row data for one destination, as shown and filtered by the list adapter.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

internal data class DestinationListItemModel(
    val locationId: String,
    val storeName: String,
    val storeLocation: String?
)
