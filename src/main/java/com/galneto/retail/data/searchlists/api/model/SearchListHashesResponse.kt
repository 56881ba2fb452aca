/*
 * Holds a Gson-parsed id and hash; both are stored nullable, and each getter throws
 * JsonParseException if its value was absent.
 */
package com.galneto.retail.data.searchlists.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class SearchListHashesResponse(
    @SerializedName("id") private val _id: String?,
    @SerializedName("hash") private val _hash: String?
) {
    val id: String
        get() = _id ?: throw JsonParseException("Id is required")

    val hash: String
        get() = _hash ?: throw JsonParseException("Hash is required")

    /**
     * Reads both getters so that a missing field fails here, then returns this same instance.
     */
    fun validate() = apply {
        id
        hash
    }
}
