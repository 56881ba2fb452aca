/*
 * Carries the JSON body that sets or clears the lent flag for identifiers at one location; the
 * init block checks it as each instance is built.
 */
package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

@Keep
data class AssignLendStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("identifiers")
    val identifiers: List<String>,
    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
    @SerializedName("lent")
    val lent: Boolean
) : CountRequestBody {
    /**
     * Checks run in order, so an empty location fails first; each require throws
     * IllegalArgumentException with its message.
     */
    init {
        require(locationId.isNotEmpty()) {
            "biz_location cannot be empty"
        }

        require(timestamp.isNotEmpty()) {
            "timestamp cannot be empty"
        }

        require(identifiers.isNotEmpty()) {
            "identifiers cannot be empty"
        }
    }
}
