/*
 * Simulated connector that uses the base connector's behaviour without changes.
 */
package com.galneto.retail.dravavex.devices.domain.connectors

class SimulatedRfidReaderConnector: BaseRfIdReaderConnectorV2()
