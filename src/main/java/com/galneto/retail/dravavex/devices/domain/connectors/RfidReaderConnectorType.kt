/*
 * The connector kinds the app can choose from; ReaderTypeMapper maps each one to a form factor.
 */
package com.galneto.retail.dravavex.devices.domain.connectors

enum class RfidReaderConnectorType {
    IDHAND,
    SIMULATED,
    ZEBRA_SDK_RFDXXXX,
    ZEBRA_ZETI_RFD8500,
    TSL,
    BLUEBIRD_RFR90X,
    UNSUPPORTED
}
