/*
 * Destination keyed by location id and store type; name and address are nullable.
 */
package com.galneto.retail.domain.shipments.destination.model

data class DestinationModel(
    val locationId: String,
    val storeType: StoreType,
    val name: String?,
    val address: StoreAddressModel?
)
