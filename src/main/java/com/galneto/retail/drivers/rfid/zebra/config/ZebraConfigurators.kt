/*
 * Picks the setup for a connected Zebra reader by its model name and runs it off the caller's
 * thread. configuratorFor maps the model prefix to a reader type and asks a new
 * DefaultConfiguratorFactory for a configurator bound to the driver's SDK reader.
 * applyPostConnectConfig then runs that configurator on the IO dispatcher and turns SDK operation
 * failures into driver exceptions.
 */
package com.galneto.retail.drivers.rfid.zebra.config

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.reader.zebra.config.Configurator
import com.galneto.retail.dravavex.reader.zebra.config.DefaultConfiguratorFactory
import com.galneto.retail.drivers.rfid.zebra.ZebraRFIDReaderDriver
import com.galneto.retail.drivers.rfid.zebra.internal.wrapException
import com.zebra.rfid.api3.OperationFailureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the per-model reader setup once the driver is connected.
 */
internal class ZebraPostConnectConfigurator(private val configurator: Configurator) {
    suspend fun applyPostConnectConfig() = withContext(Dispatchers.IO) {
        try {
            configurator.config()
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}

/**
 * The configurator for the connected reader's model; a model with no setup of its own gets one
 * that does nothing.
 */
internal suspend fun configuratorFor(driver: ZebraRFIDReaderDriver): ZebraPostConnectConfigurator {
    val model = driver.getModel()
    // Matching is by prefix: "RFD8500i" gives ZebraRFD8500 and "RFD4031-G1x" gives ZebraRFD4031G1.
    // No prefix here starts another, so the order of the branches does not change the result.
    val type = when {
        model.startsWith("RFD2000") -> RfidReaderCommon.Type.ZebraRFD2000
        model.startsWith("RFD8500") -> RfidReaderCommon.Type.ZebraRFD8500
        model.startsWith("RFD4030") -> RfidReaderCommon.Type.ZebraRFD4030
        model.startsWith("RFD4031-G0") -> RfidReaderCommon.Type.ZebraRFD4031G0
        model.startsWith("RFD4031-G1") -> RfidReaderCommon.Type.ZebraRFD4031G1
        else -> RfidReaderCommon.Type.NoReader
    }
    return ZebraPostConnectConfigurator(DefaultConfiguratorFactory().create(type, driver.reader))
}
