/*
 * Holds a store's address lines, city, region, postal code, country code and coordinates, read by
 * Gson from snake_case JSON keys; every field is nullable, so any key may be absent.
 */
package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreAddressDataModel(

    @SerializedName("address_line_1")
    val addressLine1: String?,

    @SerializedName("address_line_2")
    val addressLine2: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("region")
    val region: String?,

    @SerializedName("postal_code")
    val postalCode: String?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("latitude")
    val latitude: Double?,

    @SerializedName("longitude")
    val longitude: Double?,

)
