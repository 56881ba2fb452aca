/*
 * Gson model of an organization that keeps nullable backing fields and exposes non-null getters.
 * Reading a missing organization_id or name throws JsonParseException, and a missing type falls
 * back to UNKNOWN. Calling validate() triggers those checks at once instead of at the first read.
 */
package com.galneto.retail.data.organization.api.legacy.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class OrganizationApiModel(
    @SerializedName("organization_id")
    private val _organizationId: Int?,
    @SerializedName("name")
    private val _name: String?,
    @SerializedName("type")
    private val _type: OrganizationDataType?
) {
    /**
     * The check runs on every read, not at parse time, because the backing field may be null after
     * deserialization.
     */
    val organizationId: Int
        @Throws(JsonParseException::class)
        get() = _organizationId ?: throw JsonParseException(
            "required field organization_id is missing in the json response!"
        )

    val name: String
        @Throws(JsonParseException::class)
        get() = _name
            ?: throw JsonParseException("required field name is missing in the json response!")

    /**
     * Never throws: a null or absent type reads as UNKNOWN.
     */
    val type: OrganizationDataType
        get() = _type ?: OrganizationDataType.UNKNOWN

    /**
     * Reads each property only for its side effect, so a missing id or name throws here. Returns
     * the same instance for chaining.
     */
    @Throws(JsonParseException::class)
    fun validate(): OrganizationApiModel = apply {
        organizationId
        name
        type
    }
}
