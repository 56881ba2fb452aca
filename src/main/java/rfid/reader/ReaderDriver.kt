/*
 * Base class for RFID reader drivers. It holds descriptive identity fields and declares the
 * suspend operations each driver implements, such as connecting, inventory, configuration and tag
 * writing. It also derives a battery state from a shared event stream. Events pushed into
 * replayFlow are exposed through flow. stateFlow keeps the latest BatteryState found there,
 * collected eagerly on a dedicated single-thread scope named after the driver.
 */
package rfid.reader

import app.devices.DeviceEvent
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import events.BatteryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.newSingleThreadContext
import querysession.QueryParameters

abstract class ReaderDriver(
    val name: String, val manufacturer: String,
    val transport: TransportType, val address: String, val sdkVersion: String
) : DeviceEvent {

    /**
     * A thread is created for each driver instance; stateFlow's collection runs on it from
     * construction onward.
     */
    @ExperimentalCoroutinesApi
    private val threadContext =
        CoroutineScope(newSingleThreadContext(name + ".threadContext"))

    /**
     * With default parameters this flow has no replay and no buffer, so emit suspends until the
     * current collectors take each value. Values emitted while nobody collects are dropped.
     */
    protected val replayFlow = MutableSharedFlow<Any?>()
    open val flow: Flow<Any?> = replayFlow

    // Latest battery state seen on the event flow
    open val stateFlow: StateFlow<BatteryState> = flow.filterIsInstance<BatteryState>()
        .stateIn(threadContext, SharingStarted.Eagerly, BatteryState.Unknown.INSTANCE)

    /**
     * Defaults to an empty set; drivers override it to advertise capabilities.
     */
    open val capabilities: Set<String>
        get() = emptySet()

    abstract val eventFlow: Flow<*>
    @Throws(RFIDReaderDeviceDriverException::class)
    abstract suspend fun connect()
    abstract suspend fun readTags()
    abstract suspend fun disconnect()


    abstract suspend fun resetReader()
    abstract suspend fun readSerial()
    abstract suspend fun readFirmware()
    abstract suspend fun configureAntennas(regulation: Regulation2)

    abstract suspend fun calibrate()
    abstract suspend fun setPower(power: Int)
    abstract suspend fun setFilter(parameters: QueryParameters)
    abstract suspend fun clearBuffer()
    abstract suspend fun readConfig()
    abstract suspend fun pollStatus()

    abstract suspend fun startInventory()
    abstract suspend fun stopInventory()
    abstract suspend fun readBatteryLevel()
    abstract suspend fun applySettings(settings: FilterCriteria)
    abstract suspend fun writeCommand(command: Passwords)
    abstract suspend fun writeTag(epc: String, data: String)
    abstract suspend fun sendRequest(request: WriteParameters)
}
