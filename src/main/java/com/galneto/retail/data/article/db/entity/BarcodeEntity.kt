/*
 * Links a GTIN to one barcode value and its type; value and type are mutable.
 */
package com.galneto.retail.data.article.db.entity

import androidx.annotation.Keep

@Keep
data class BarcodeEntity(
    val gtin: Long,
    var value: String,
    var type: String,
)
