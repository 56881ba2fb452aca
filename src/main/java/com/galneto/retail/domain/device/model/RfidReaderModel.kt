/*
 * Describes an RFID reader by name, serial, firmware version and model, each optional and null by
 * default.
 */
package com.galneto.retail.domain.device.model

data class RfidReaderModel(
    val name: String? = null,
    val serial: String? = null,
    val firmwareVersion: String? = null,
    val model: String? = null
)
