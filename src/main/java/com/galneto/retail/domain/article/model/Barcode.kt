/*
 * Holds a barcode value and its type, and the GTIN may be absent.
 */
package com.galneto.retail.domain.article.model

import androidx.annotation.Keep

@Keep
data class Barcode(val value: String, val type: String, val gtin: String? = null)
