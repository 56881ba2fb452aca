/*
 * One tag result from a driver query: EPC bytes, RSSI and an ignorePC flag.
 */
package com.galneto.retail.hal.rfid.driver

data class QueryDriverResponse(
    val epc: ByteArray,
    val rssi: Short,
    val ignorePC: Boolean
)
