/*
 * Lists the identifier formats a capture can carry, and Gson reads and writes each constant by its
 * lowercase SerializedName rather than by the Kotlin constant name.
 */
package com.galneto.retail.data.capture.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CaptureIdentifierDataType {
    @SerializedName("epc_uri")
    EPC_URI,
    @SerializedName("epc_hex")
    EPC_HEX,
    @SerializedName("gs1_elementstring")
    GS1_ELEMENT_STRING,
    @SerializedName("gs1_digitallink")
    GS1_DIGITAL_LINK
}
