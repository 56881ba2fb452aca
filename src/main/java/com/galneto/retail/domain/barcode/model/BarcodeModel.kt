/*
 * Serializable barcode holding a mutable type and raw value, with an optional gtin.
 */
package com.galneto.retail.domain.barcode.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BarcodeModel(
    var type: BarcodeTypeModel,
    var value: String,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts empty
     * until set.
     */
    var gtin: String = ""
}
