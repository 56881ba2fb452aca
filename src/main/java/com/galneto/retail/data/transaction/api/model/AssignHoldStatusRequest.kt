package com.galneto.retail.data.transaction.api.model

import androidx.annotation.Keep
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.google.gson.annotations.SerializedName
import request.CountRequestBody

/**
 * Request body to set a hold status.
 *
 * @property locationId The business location.
 * @property timestamp Timestamp of the event.
 * @property identifiers The identifiers of the products; must not be empty.
 * @property identifiersType Format of the value in the identifiers property.
 * @property held Hold status of the identified item(s).
 *  Only one of `held` or `receivedOrder` may be true at the same time.
 * @property receivedOrder Received order status of the identified item(s).
 *  Only one of `held` or `receivedOrder` may be true at the same time.
 */
@Keep
data class AssignHoldStatusRequest(
    @SerializedName("biz_location")
    val locationId: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("identifiers")
    val identifiers: List<String>,
    @SerializedName("identifiers_type")
    val identifiersType: CaptureIdentifierDataType,
    @SerializedName("held")
    val held: Boolean,
    @SerializedName("received_order")
    val receivedOrder: Boolean,
) : CountRequestBody {

    /**
     * Each require throws IllegalArgumentException, and checks run in order, so only the first
     * failure is reported. Whitespace-only strings pass isNotEmpty, and identifiersType is not
     * checked.
     */
    override fun validate() {
        require(locationId.isNotEmpty()) { "biz_location cannot be empty" }
        require(timestamp.isNotEmpty()) { "timestamp cannot be empty" }
        require(identifiers.isNotEmpty()) { "identifiers cannot be empty, then there is nothing to send" }
        // Zero or one flag may be true, so both false passes. For example, held=true with
        // receivedOrder=true counts 2 and throws.
        require(listOf(held, receivedOrder).count { it } <= 1) {
            "only 1 parameter can be true from held, receivedOrder; otherwise there is nothing to send"
        }
    }
}
