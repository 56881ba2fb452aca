package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

/**
 * If 'damaged' value is true, then 'faulty' and 'missing article' must be false
 * If 'faulty' value is true, then 'damaged' and 'missing article' must be false
 * If 'missingArticle' value is true, then 'damaged' and 'faulty' must be false
 *
 * Otherwise an exception will be thrown
 */
@Keep
data class AssignInspectStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("identifiers")
    val identifiers: List<String>,
    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
    @SerializedName("damaged")
    val damaged: Boolean,
    @SerializedName("faulty")
    val faulty: Boolean,
    @SerializedName("missing_article")
    val missingArticle: Boolean
) : CountRequestBody {

    /**
     * Not run on construction, so callers must invoke this before sending. Each failed check
     * throws IllegalArgumentException.
     */
    override fun validate() {
        require(locationId.isNotEmpty()) {
            "biz_location cannot be empty"
        }

        require(timestamp.isNotEmpty()) {
            "timestamp cannot be empty"
        }

        require(identifiers.isNotEmpty()) {
            "identifiers cannot be empty"
        }

        // Counts the true flags. For example, damaged=true, faulty=true, missingArticle=false
        // gives 2, which fails below, while all three false gives 0 and passes.
        val numberOfTrues = listOf(damaged, faulty, missingArticle).filter { it }.size

        require(numberOfTrues <= 1) {
            "only 1 parameter can be true from damaged, faulty and missingArticle; otherwise there is nothing to send"
        }
    }
}
