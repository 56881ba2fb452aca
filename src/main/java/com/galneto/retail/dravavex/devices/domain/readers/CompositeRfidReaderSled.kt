/*
 * Presents several sleds as one: attach events from all sleds are merged into one stream, and
 * discovery returns the first supported connector type.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.devices.domain.SledAttachEvent
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType

class CompositeRfidReaderSled(
    vararg val sleds: RfidReaderSled
): RfidReaderSled {
    override fun attachEvents(): MediatorLiveData<SledAttachEvent> {
        val result = MediatorLiveData<SledAttachEvent>()
        sleds.forEach { s ->
            result.addSource(s.attachEvents()) {
                result.value = it
            }
        }
        return result
    }

    override suspend fun discover(): RfidReaderConnectorType {
        // Sleds are asked one after another in constructor order, and the loop stops at the first
        // match; with no sleds or no match, UNSUPPORTED is returned.
        for (s in sleds) {
            val connectorType = s.discover()
            if (connectorType != RfidReaderConnectorType.UNSUPPORTED) {
                return connectorType
            }
        }
        return RfidReaderConnectorType.UNSUPPORTED
    }
}
