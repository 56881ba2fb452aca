package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * Transaction request body object that assigns the disposition
 * SELLABLE_ACCESSIBLE or SELLABLE_NOT_ACCESSIBLE to the given identifiers.
 *
 * The provided disposition may be null; if it is set, it must be one of the values above.
 * The provided locationId and timestamp cannot be empty.
 * The identifiers list cannot be empty, otherwise there is nothing to send to the backend.
 */
@Keep
data class AssignReturnStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("disposition")
    val disposition: String?,

    @SerializedName("identifiers")
    val identifiers: List<String>,

    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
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
            throw IllegalArgumentException("identifiers cannot be empty; there is nothing to send")
        }

        // A null disposition passes. Only a value that is set is restricted.
        if (disposition != null) {
            // The check compares against each Disposition's definition string, so the field must
            // carry that exact string rather than the enum name.
            val mandatoryDispositions = listOf(
                Disposition.SELLABLE_ACCESSIBLE,
                Disposition.SELLABLE_NOT_ACCESSIBLE
            ).map { it.definition }

            if (!mandatoryDispositions.contains(disposition)) {
                throw IllegalArgumentException("identifiers cannot be empty; there is nothing to send")
            }
        }
    }
}
