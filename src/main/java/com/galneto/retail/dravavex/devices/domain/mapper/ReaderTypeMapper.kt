/*
 * Maps each connector type to the physical form factor of its reader. The when covers every enum
 * value without an else branch, so a new RfidReaderConnectorType will not compile until it is
 * mapped here.
 */
package com.galneto.retail.dravavex.devices.domain.mapper

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType

class ReaderTypeMapper {

    fun mapToFormFactor(readerType: RfidReaderConnectorType): RfidReaderCommon.FormFactor {
        return when (readerType) {
            // UNSUPPORTED falls back to the IDHAND form factor instead of failing.
            RfidReaderConnectorType.UNSUPPORTED,
            RfidReaderConnectorType.IDHAND -> RfidReaderCommon.FormFactor.IDHAND
            RfidReaderConnectorType.ZEBRA_ZETI_RFD8500,
            RfidReaderConnectorType.ZEBRA_SDK_RFDXXXX,
            RfidReaderConnectorType.TSL,
            RfidReaderConnectorType.BLUEBIRD_RFR90X -> RfidReaderCommon.FormFactor.GUN

            // The simulated connector is also treated as an IDHAND reader.
            RfidReaderConnectorType.SIMULATED -> RfidReaderCommon.FormFactor.IDHAND
        }
    }
}
