/*
 * Pairs a barcode type with its raw value string.
 */
package com.galneto.retail.data.article.api.dto

import androidx.annotation.Keep

@Keep
data class BarcodeDto(
    val type: String,
    val value: String
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it, and it starts as null.
     */
    var gtin: Long? = null
}
