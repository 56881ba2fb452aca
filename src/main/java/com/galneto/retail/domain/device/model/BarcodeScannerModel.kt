/*
 * Holds a barcode scanner's name and version, both optional and null by default.
 */
package com.galneto.retail.domain.device.model

data class BarcodeScannerModel(
    val name: String? = null,
    val version: String? = null
)
