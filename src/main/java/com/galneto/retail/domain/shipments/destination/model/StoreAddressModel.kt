/*
 * Holds a store's postal address and coordinates; every field is nullable, so any part may be
 * absent.
 */
package com.galneto.retail.domain.shipments.destination.model

data class StoreAddressModel(
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val region: String?,
    val postalCode: String?,
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?
)
