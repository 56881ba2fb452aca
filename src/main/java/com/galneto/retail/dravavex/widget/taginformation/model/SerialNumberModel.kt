/*
 * Pairs a serial number with a correctness flag that defaults to true.
 */
package com.galneto.retail.dravavex.widget.taginformation.model

data class SerialNumberModel(
    val serialNumber: String,
    val serialNumberCorrect: Boolean = true
)
