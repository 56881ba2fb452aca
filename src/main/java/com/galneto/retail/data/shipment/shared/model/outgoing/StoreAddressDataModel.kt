package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import v5.c_2

/**
 * Every field is nullable, so partial addresses or missing coordinates still construct.
 */
@Keep
data class StoreAddressDataModel(

    @c_2("address_line_1")
    val addressLine1: String?,

    @c_2("address_line_2")
    val addressLine2: String?,

    @c_2("city")
    val city: String?,

    @c_2("region")
    val region: String?,

    @c_2("postal_code")
    val postalCode: String?,

    @c_2("country_code")
    val countryCode: String?,

    @c_2("latitude")
    val latitude: Double?,

    @c_2("longitude")
    val longitude: Double?,

)
