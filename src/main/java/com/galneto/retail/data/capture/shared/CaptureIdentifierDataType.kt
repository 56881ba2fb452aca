package com.galneto.retail.data.capture.shared

import androidx.annotation.Keep
import v5.c_2

/**
 * Each annotation string differs from its constant's name, so renaming a constant leaves the
 * string unchanged.
 */
@Keep
enum class CaptureIdentifierDataType {
    @c_2("epc_uri")
    EPC_URI,
    @c_2("epc_hex")
    EPC_HEX,
    @c_2("gs1_elementstring")
    GS1_ELEMENT_STRING,
    @c_2("gs1_digitallink")
    GS1_DIGITAL_LINK
}
