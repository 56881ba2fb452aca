/*
 * Gson wrapper for an organization response holding the caller's own organization and a list of
 * linked ones. Its getters throw JsonParseException when either field is null.
 */
package com.galneto.retail.data.organization.api.legacy.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class OrganizationResponse(
    @SerializedName("own")
    private val _own: OrganizationApiModel?,
    @SerializedName("linked")
    private val _linked: List<OrganizationApiModel>?
) {
    val own: OrganizationApiModel
        @Throws(JsonParseException::class)
        get() = _own ?: throw JsonParseException(
            "required field own is missing in the json response!"
        )

    /**
     * An absent linked field throws, but an empty list is accepted.
     */
    val linked: List<OrganizationApiModel>
        @Throws(JsonParseException::class)
        get() = _linked ?: throw JsonParseException(
            "required field linked is missing in the json response!"
        )

    /**
     * Checks only that own and linked are present. It does not validate the nested models, so
     * their missing fields surface on first read.
     */
    @Throws(JsonParseException::class)
    fun validate(): OrganizationResponse = apply { own; linked }
}
