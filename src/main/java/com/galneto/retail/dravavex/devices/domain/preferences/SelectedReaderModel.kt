package com.galneto.retail.dravavex.devices.domain.preferences

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType

data class SelectedReaderModel
    (
    val address: String,
    val connectorType: RfidReaderConnectorType,
    val formFactor: FormFactor
) {
    // Blank includes whitespace-only, so both "" and "  " count as no address.
    fun hasAddress() = address.isNotBlank()
}
