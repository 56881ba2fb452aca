package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * Transaction request body object that assigns the EPCIS disposition
 * 'sold' or 'online_sold' to the given identifiers.
 *
 * The provided disposition must be either SOLD or ONLINE_SOLD.
 * The provided locationId and timestamp cannot be empty.
 * The identifiers list cannot be empty, otherwise there is nothing to send to the backend.
 * Online sold must be true, otherwise the backend sets it to 'sold'
 */
@Keep
data class AssignSellStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("disposition")
    val disposition: String, // SOLD or ONLINE_SOLD

    @SerializedName("identifiers")
    val identifiers: List<String>,

    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,

    @SerializedName("online_sold")
    val onlineSold: Boolean
) : CountRequestBody {
    /**
     * Validation is not run on construction and must be called explicitly. It throws
     * IllegalArgumentException at the first rule that fails.
     */
    override fun validate() {
        if (locationId.isEmpty()) {
            throw IllegalArgumentException("biz_location cannot be empty")
        }
        if (timestamp.isEmpty()) {
            throw IllegalArgumentException("timestamp cannot be empty")
        }
        if (identifiers.isEmpty()) {
            throw IllegalArgumentException("identifiers cannot be empty")
        }

        // The disposition is non-null, so it must always equal the definition string of SOLD or
        // ONLINE_SOLD. The match is exact and uses those strings, not the enum names.
        val mandatoryDispositions = listOf(
            Disposition.SOLD,
            Disposition.ONLINE_SOLD
        ).map { it.definition }

        if (!mandatoryDispositions.contains(disposition)) {
            throw IllegalArgumentException("disposition must be either 'sold' or 'online_sold'; there is nothing to send")
        }

        // This applies whichever of the two dispositions is set, so every request that passes
        // carries online_sold = true.
        if (!onlineSold) {
            throw IllegalArgumentException("online_sold must be true, otherwise backend sets disposition to 'sold'")
        }
    }
}
