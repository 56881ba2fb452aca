/*
 * Carries the JSON body that marks identifiers at one location as displayed or showcased; checks
 * run in validate rather than at construction, so an invalid instance exists until validate is
 * called.
 */
package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * If 'displayed' value is true, then 'showcased' must be false
 * If 'showcased' value is true, then 'displayed' must be false
 *
 * Otherwise an exception will be throw
 */
@Keep
data class AssignOnDisplayStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("identifiers")
    val identifiers: List<String>,
    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
    @SerializedName("displayed")
    val displayed: Boolean,
    @SerializedName("showcased")
    val showcased: Boolean
) : CountRequestBody {

    /**
     * The three emptiness checks run before the flag check, so an empty location is reported
     * first.
     */
    override fun validate() {
        require(locationId.isNotEmpty()) {
            "biz_location cannot be empty"
        }

        require(timestamp.isNotEmpty()) {
            "timestamp cannot be empty"
        }

        require(identifiers.isNotEmpty()) {
            "identifiers cannot be empty, there is nothing to send"
        }

        // Counts the true flags: displayed=true and showcased=true gives 2, so the next require
        // throws IllegalArgumentException; both false gives 0 and passes.
        val numberOfTrues = listOf(displayed, showcased).filter { it }.size

        require(numberOfTrues <= 1) {
            "only 1 parameter can be true from displayed and showcased; otherwise there is nothing to send"
        }
    }
}
