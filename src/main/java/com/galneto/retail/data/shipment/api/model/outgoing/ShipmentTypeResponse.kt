package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Backing fields are nullable because Gson fills them by reflection and can leave any of them null
 * when the key is absent.
 */
@Keep
data class ShipmentTypeResponse(
    @SerializedName("name")
    private val _name: String?,
    @SerializedName("requires_description")
    private val _requiresDescription: Boolean?,
    @SerializedName("requires_ptc")
    private val _requiresLanvaRiaCode: Boolean?,
    @SerializedName("requires_external_ref")
    private val _requiresExternalRef: Boolean?,
    // Optional, when it is not defined it is replaced with an empty string
    @SerializedName("allowed_destination_type")
    private val _allowedDestinationType: String?,
    @SerializedName("same_root_division_only")
    private val _sameRootDivisionOnly: Boolean?
) {

    val name: String
        get() = _name ?: throw JsonParseException("Name is required")

    val requiresDescription: Boolean
        get() = _requiresDescription ?: throw JsonParseException("'Requires description' is required")

    val requiresLanvaRiaCode: Boolean
        get() = _requiresLanvaRiaCode ?: throw JsonParseException("'Requires parcel template code' is required")

    val requiresExternalRef: Boolean
        get() = _requiresExternalRef ?: throw JsonParseException("'Requires external ref' is required")

    //This property is optional, thus the null check is replaced with returning an empty string
    val allowedDestinationType: String
        get() = _allowedDestinationType ?: ""

    val sameRootDivisionOnly: Boolean
        get() = _sameRootDivisionOnly ?: throw JsonParseException("'Same root division only' is required")

    /**
     * Checks if all parsed and local data is valid.
     *
     * @throws [JsonParseException] in case of invalid data.
     * @return Validated [ShipmentTypeResponse] object.
     */
    fun validate(): ShipmentTypeResponse {
        // Each getter is read only for its side effect: a missing required field throws
        // JsonParseException here rather than at first later use.
        name
        requiresDescription
        requiresLanvaRiaCode
        requiresExternalRef
        // Never throws; a missing value reads as an empty string.
        allowedDestinationType
        sameRootDivisionOnly

        return this
    }
}
