package com.galneto.retail.hal.barcode

import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Device driver implementation of a barcode scanner.
 */
abstract class BarcodeScannerDeviceDriver : DeviceDriver {

    /**
     * Typed read-only but created mutable. Subclasses change it only through markBusy and
     * markIdle, which cast it back.
     */
    private val stateFlow: StateFlow<State> = MutableStateFlow(State.IDLE)

    abstract val name: String

    /**
     * Returns the type of this barcode scanner.
     */
    abstract val type: ScannerType

    /**
     * Configure the device driver with the specified [config].
     */
    abstract fun config(config: Map<String, String>)

    /**
     * Opens the device driver, enables receiving [Barcode]s.
     */
    abstract fun open(): Flow<Barcode>

    /**
     * Closes the device driver, disables receiving [Barcode]s.
     */
    abstract fun close()

    /**
     * Scan for [Barcode]s.
     */
    abstract fun scan()

    internal val state: StateFlow<State>
        get() = stateFlow

    /**
     * tryEmit on a MutableStateFlow never suspends and always returns true. Emitting the value it
     * already holds notifies no collector.
     */
    protected fun markBusy(): Boolean = (stateFlow as MutableStateFlow).tryEmit(State.BUSY)

    protected fun markIdle(): Boolean = (stateFlow as MutableStateFlow).tryEmit(State.IDLE)

    /**
     * Two drivers are equal when they share a concrete class and name. hashCode uses name alone to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BarcodeScannerDeviceDriver

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
