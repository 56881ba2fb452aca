/*
 * Public wrapper around a BarcodeScannerDeviceDriver. Name and type are copied from the driver at
 * construction, and each operation forwards to the driver unchanged. State is the driver's own
 * StateFlow, so it follows the driver's markBusy and markIdle calls.
 */
package com.galneto.retail.hal.barcode

import com.galneto.retail.hal.Device
import com.galneto.retail.hal.State
import com.galneto.retail.hal.StatefulDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class BarcodeScanner internal constructor(override val owner: Any, private val driver: BarcodeScannerDeviceDriver) : Device, StatefulDevice {

    override val name: String = driver.name

    /**
     * Returns the type of the scanner.
     */
    val type: ScannerType = driver.type

    override val state: StateFlow<State> = driver.state

    @Throws(BarcodeScannerException::class)
    fun config(config: Map<String, String>) {
        driver.config(config)
    }

    fun close() {
        driver.close()
    }

    @Throws(BarcodeScannerException::class)
    fun open(): Flow<Barcode> = driver.open()

    @Throws(BarcodeScannerException::class)
    fun scan() {
        driver.scan()
    }
}
