/*
 * Wraps an RFID reader driver and exposes its identity, event flows, settings and tag operations.
 * Most driver calls go through withConnectedDriver, which rejects the call unless the connection
 * is CONFIGURING or CONNECTED and then runs it on singleThreadedContext. Kill, lock, read and
 * write are also wrapped in withBusyState, so state shows BUSY while they run. A query flow sets
 * BUSY when collection starts and IDLE when it ends, and stamps each response with the injected
 * clock.
 */
package com.galneto.retail.hal.rfid

import com.galneto.retail.hal.Device
import com.galneto.retail.hal.State
import com.galneto.retail.hal.StatefulDevice
import com.galneto.retail.hal.rfid.driver.ConnectionState
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.internal.ConnectionHandler
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.hal.rfid.tag.MemoryBankContent
import com.galneto.retail.hal.rfid.tag.TIDReader
import com.galneto.retail.hal.settings.Setting

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The constructor is internal, so instances are created inside this module. The clock parameter
 * defaults to wall-clock milliseconds and only feeds the timestamps on query responses.
 */
class RFIDReader internal constructor(override val owner: Any, internal val driver: RFIDReaderDeviceDriver, private val connectionHandler: ConnectionHandler, private val singleThreadedContext: CoroutineContext, internal val clock: () -> Long = { System.currentTimeMillis() }) : Device, StatefulDevice {
    override val name: String = driver.name
    val manufacturer: String = driver.manufacturer
    val transport: Transport = driver.transport
    val address: String = driver.address
    val sdkVersion: String = driver.sdkVersion

    val events: Flow<Event> = driver.events
    val battery: StateFlow<BatteryEvent> = driver.battery
    // Keeps only trigger events in the RELEASED state and maps each one to Unit, so collectors get
    // one signal per release.
    val triggerReleased: Flow<Unit> = driver.events.filterIsInstance<TriggerEvent>().filter { it.state == TriggerEvent.State.RELEASED }.map {  }

    // Exposed as a read-only StateFlow but backed by a MutableStateFlow, which the busy helpers
    // and performQuery cast back to in order to emit. It starts as IDLE.
    override val state: StateFlow<State> = MutableStateFlow(State.IDLE)
    val connectionState: StateFlow<ConnectionState> = connectionHandler.connectionState

    // Sets BUSY before running work and resets to IDLE in finally, so state returns to IDLE even
    // when work throws.
    private suspend fun <T> withBusyState(work: suspend () -> T): T {
        (state as MutableStateFlow<State>).emit(State.BUSY)
        try {
            return work()
        } finally {
            (state as MutableStateFlow<State>).emit(State.IDLE)
        }
    }

    private suspend fun <T> withConnectedDriver(work: suspend () -> T): T {
        // The check runs on the caller's thread before any context switch, so a disconnected
        // reader fails fast with NotConnectedException.
        if (connectionHandler.connectionState.value !in listOf(ConnectionState.CONFIGURING, ConnectionState.CONNECTED)) throw NotConnectedException("Reader is not connected at this moment!")
        return withContext(singleThreadedContext) {
            work()
        }
    }

    // Equality and hashCode use only name, address, manufacturer and transport. Two instances with
    // different owners or drivers but the same identity compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RFIDReader

        if (name != other.name) return false
        if (address != other.address) return false
        if (manufacturer != other.manufacturer) return false
        if (transport != other.transport) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + transport.hashCode()
        return result
    }

    // Reads the connection state at the moment of the call, so the same reader can print
    // differently over time.
    override fun toString() = "brand:$manufacturer name:$name transport:$transport conn-state:${connectionHandler.connectionState.value}"



    // The settings getters and staging methods call the driver directly, with no connection check
    // and no switch to singleThreadedContext. Staged values are applied through
    // commitStagedSettings.
    suspend fun getSetting(setting: String) = driver.getSetting(setting)
    suspend fun getSetting(setting: Setting) = getSetting(setting.key)
    suspend fun stageSetting(setting: String, value: String) = driver.stageSetting(setting, value)
    suspend fun stageSetting(setting: Setting, value: String) = driver.stageSetting(setting.key, value)
    suspend fun commitStagedSettings() = driver.commitStagedSettings()

    // These only pass a request to the connection handler. The result is observed through
    // connectionState.
    fun connect() = connectionHandler.requestConnect()
    fun disconnect() = connectionHandler.requestDisconnect()

    val capabilities get() = driver.capabilities
    fun getSupportedSettings() = driver.getSupportedSettings()

    suspend fun getCurrentRegulation() = withConnectedDriver {
        driver.getCurrentRegulation()
    }
    suspend fun getFirmwareVersion() = withConnectedDriver {
        driver.getFirmwareVersion()
    }
    suspend fun getLinkProfiles() = withConnectedDriver {
        driver.getLinkProfiles()
    }
    suspend fun getMaxNumTagSelectionCriteria() = withConnectedDriver {
        driver.getMaxNumTagSelectionCriteria()
    }
    suspend fun getMaxPowerOutput() = withConnectedDriver {
        driver.getMaxPowerOutput()
    }
    suspend fun getMinPowerOutput() = withConnectedDriver {
        driver.getMinPowerOutput()
    }
    suspend fun getModel() = withConnectedDriver {
        driver.getModel()
    }
    suspend fun getPowerOutput() = withConnectedDriver {
        driver.getPowerOutput()
    }
    suspend fun getSerial() = withConnectedDriver {
        driver.getSerialNumber()
    }
    suspend fun getSupportedRegulations() = withConnectedDriver {
        driver.getSupportedRegulations()
    }
    suspend fun hasBarcodeScanner() = withConnectedDriver {
        driver.hasBarcodeScanner()
    }
    // withBusyState is the outer wrapper, so a NotConnectedException from the inner guard still
    // leaves state back at IDLE.
    suspend fun performKill(parameters: KillParameters) = withBusyState {
        withConnectedDriver {
            driver.performKill(parameters)
        }
    }
    suspend fun performLock(parameters: LockParameters) = withBusyState {
        withConnectedDriver {
            driver.performLock(parameters)
        }
    }
    suspend fun <T : MemoryBankContent> performRead(parameters: ReadParameters): T = withBusyState {
        withConnectedDriver {
            // A read of the whole TID bank goes through the TIDReader
            if (parameters.offsetBits == 0 && parameters.lengthBits == 0 && parameters.memoryBank == MemoryBank.TID) {
                // The cast to T is unchecked because T is erased. A wrong T fails with
                // ClassCastException where the caller uses the result, not here.
                TIDReader(driver).read(parameters.accessPassword) as T
            } else {
                MemoryBankContent(driver.performRead(parameters)) as T
            }
        }
    }
    suspend fun performWrite(parameters: WriteParameters) = withBusyState {
        withConnectedDriver {
            driver.performWrite(parameters)
        }
    }
    // The flow is cold, so nothing runs and state stays unchanged until it is collected. There is
    // no connection check. onCompletion restores IDLE on normal end, error or cancellation. flowOn
    // moves the driver query and these operators onto singleThreadedContext.
    fun performQuery(): Flow<QueryResponse> = driver.performQuery().onStart { (state as MutableStateFlow<State>).emit(State.BUSY) }.map { queryResponse(it, clock()) }.onCompletion { (state as MutableStateFlow<State>).emit(State.IDLE) }.flowOn(singleThreadedContext)

    // Clamps the requested power to the range the reader supports
    suspend fun stagePowerOutput(power: Int) {
        // Example with max 30 and min 10: power 35 gives min(30, 35) = 30, then max(10, 30) = 30.
        // Power 5 gives 5, then max(10, 5) = 10. Both getters throw NotConnectedException when the
        // reader is not connected.
        val limited = min(getMaxPowerOutput(), power)
        driver.stagePowerOutput(max(getMinPowerOutput(), limited))
    }
    suspend fun stageClearSelectParameters() = withConnectedDriver { driver.stageClearSelectParameters() }
    // Unlike its neighbours, this switches to singleThreadedContext without checking the
    // connection state.
    suspend fun stageQueryParameters(parameters: QueryParameters) = withContext(singleThreadedContext) { driver.stageQueryParameters(parameters) }
    suspend fun stageRegulation(regulation: Regulation) = withConnectedDriver { driver.stageRegulation(regulation) }
    suspend fun stageSelectParameters(parameters: SelectParameters) = withConnectedDriver { driver.stageSelectParameters(parameters) }
}
