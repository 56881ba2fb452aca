/*
 * Carries the JSON body that sets or clears the reserved flag for identifiers at one location,
 * with a for_peak flag that may be null.
 */
package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

@Keep
data class AssignReserveStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("identifiers")
    val identifiers: List<String>,
    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
    @SerializedName("reserved")
    val reserved: Boolean,
    @SerializedName("for_peak")
    val forPeak: Boolean?
) : CountRequestBody {
    /**
     * Validation happens at construction, so an empty location, timestamp or identifier list makes
     * the constructor throw IllegalArgumentException.
     */
    init {
        require(locationId.isNotEmpty()) {
            "biz_location cannot be empty"
        }

        require(timestamp.isNotEmpty()) {
            "timestamp cannot be empty"
        }

        require(identifiers.isNotEmpty()) {
            "identifiers cannot be empty, then there is nothing to send"
        }
    }
}
