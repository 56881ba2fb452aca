/*
 * Gson model of a store whose nullable backing fields are exposed through non-null getters that
 * throw JsonParseException when the field was absent from the response.
 */
package com.galneto.retail.data.organization.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class StoreResponse(
        @SerializedName("location")
        private val _locationId: String?,
        @SerializedName("name")
        private val _name: String?
) {
    val locationId: String
        get() = _locationId
                ?: throw JsonParseException("required field location is missing in the json response!")

    val name: String
        get() = _name ?: throw JsonParseException("required field name is missing in the json response!")

    // validate required values
    fun validate() = this.apply {
        // Reading each getter is the whole check; apply returns this, so validate() can be chained
        // right after parsing.
        locationId
        name
    }
}
