/*
 * Pairs a numeric scanner parameter id with its string value.
 */
package com.galneto.retail.bluebird.barcode

data class ScannerParameter(
    val id: Int,
    val value: String
) {
    override fun toString(): String {
        return "ScannerParameter(id=$id, value=$value)"
    }
}
