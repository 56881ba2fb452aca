/*
 * Describes a Gson-serialized request that pairs commissioned identifiers with replaced ones at
 * one location and time; validate checks it before sending, and the nullable batchCode is not
 * checked.
 */
package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * The provided locationId and timestamp fields cannot be empty.
 * The identifiers and replacedIdentifiers lists cannot be empty and must be of the same size.
 */
@Keep
data class RecommissionRequest(
    @SerializedName("biz_location")
    val locationId: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("commissioning_identifiers")
    val identifiers: List<String>,

    @SerializedName("decommissioning_identifiers")
    val replacedIdentifiers: List<String>,

    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,

    @SerializedName("production_order")
    val batchCode: String?
) : CountRequestBody {
    /**
     * Throws IllegalArgumentException at the first failing check, so each call reports one
     * problem; returns normally when every check passes.
     */
    override fun validate() {
        if (locationId.isEmpty()) {
            throw IllegalArgumentException("biz_location cannot be empty")
        }
        if (timestamp.isEmpty()) {
            throw IllegalArgumentException("timestamp cannot be empty")
        }
        // Only the list's size is checked, so a list holding an empty string passes.
        if (identifiers.isEmpty()) {
            throw IllegalArgumentException("commissioning_identifiers cannot be empty, there is nothing to send")
        }
        if (replacedIdentifiers.isEmpty()) {
            throw IllegalArgumentException("decommissioning_identifiers cannot be empty, there is nothing to send")
        }
        // Both lists are non-empty here, so only sizes are compared: 3 and 2 identifiers fail, 2
        // and 2 pass.
        if (identifiers.size != replacedIdentifiers.size) {
            throw IllegalArgumentException("identifiers lists must be the same size")
        }
    }
}
