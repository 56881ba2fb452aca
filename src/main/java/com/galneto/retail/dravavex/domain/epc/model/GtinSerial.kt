package com.galneto.retail.dravavex.domain.epc.model

/**
 * A GTIN and the serial that goes with it, as read from a digital link or an element string.
 */
data class GtinSerial(val gtin: String, val serial: Long)
