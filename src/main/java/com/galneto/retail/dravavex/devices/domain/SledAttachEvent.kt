/*
 * Reports that a reader connector of a given type was attached or detached.
 */
package com.galneto.retail.dravavex.devices.domain

import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType

data class SledAttachEvent(
    val connectorType: RfidReaderConnectorType,
    val eventType: EventType
)
