package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * Main transaction request body object.
 *
 * The provided locationId and timestamp fields cannot be empty.
 * The identifiers list cannot be empty, otherwise there is nothing to send to the backend.
 */
@Keep
data class TransactionRequest(
    @SerializedName("biz_location")
    val locationId: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("identifiers")
    val identifiers: List<String>,

    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
): CountRequestBody {
    /**
     * These checks run in the constructor, including through copy(), so an invalid instance can
     * never exist. Construction throws IllegalArgumentException instead.
     */
    init {
        if (locationId.isEmpty()) {
            throw IllegalArgumentException("biz_location cannot be empty")
        }
        if (timestamp.isEmpty()) {
            throw IllegalArgumentException("timestamp cannot be empty")
        }
        if (identifiers.isEmpty()) {
            throw IllegalArgumentException("identifiers cannot be empty, then there is nothing to send")
        }
    }
}
