/*
 * Holds the Gson-parsed reply to a shipment creation; validate() reads id so a missing id raises
 * JsonParseException, while externalRef may stay null.
 */
package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class CreateShipmentResponse(
    @SerializedName("id")
    private val _id: String?,

    @SerializedName("external_ref")
    val externalRef: String?,
) {
    val id: String
        get() = _id ?: throw JsonParseException("ID is required")

    fun validate(): CreateShipmentResponse {
        id
        return this
    }
}
