/*
 * Defines the common base for RFID reader drivers. Subclasses supply every reader operation, from
 * connecting and querying tags to reading, writing, locking and killing them. The base class owns
 * the event stream and the battery state. Drivers push events into mutableEvents, and battery
 * follows that stream on a per-driver single thread, holding the latest BatteryEvent and starting
 * at BatteryEvent.Unknown. Settings such as power, regulation and query or select parameters go
 * through stage methods, with commitStagedSettings as a separate call. Two drivers are equal when
 * their class, name, address, manufacturer and transport match.
 */
package com.galneto.retail.hal.rfid.driver

import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.hal.rfid.capabilities.Capability
import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion
import com.galneto.retail.hal.rfid.inventory.LinkProfile
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.hal.settings.Setting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.newSingleThreadContext

@Suppress("EqualsOrHashCode")
abstract class RFIDReaderDeviceDriver(
    val name: String,
    val manufacturer: String,
    val transport: Transport,
    val address: String,
    val sdkVersion: String
) : DeviceDriver {
    /**
     * Each driver gets its own single-threaded dispatcher, named after the driver, and the battery
     * collector runs on it.
     */
    private val scope = CoroutineScope(newSingleThreadContext("$name.threadContext"))
    /**
     * This flow has no replay or buffer, so an emit waits for active collectors, and an event
     * emitted while nobody collects is lost. battery starts collecting at construction, so battery
     * events emitted after that reach it.
     */
    internal val mutableEvents = MutableSharedFlow<Event>()
    /**
     * battery below is built from this property, so an override also changes what battery tracks.
     */
    open val events: Flow<Event> = mutableEvents
    abstract fun getSupportedSettings(): List<Setting>
    // Latest battery state taken from the event stream
    open val battery: StateFlow<BatteryEvent> = events.filterIsInstance<BatteryEvent>().stateIn(scope, SharingStarted.Eagerly, BatteryEvent.Unknown)

    /**
     * Defaults to no capabilities; subclasses override the getter to advertise what their reader
     * supports.
     */
    open val capabilities: Set<Capability> get() = emptySet()

    abstract fun performQuery(): Flow<QueryDriverResponse>
    abstract suspend fun performRead(parameters: ReadParameters): ByteArray
    abstract suspend fun performWrite(parameters: WriteParameters)
    abstract suspend fun performLock(parameters: LockParameters)
    abstract suspend fun performKill(parameters: KillParameters)
    abstract suspend fun stageQueryParameters(parameters: QueryParameters)
    abstract suspend fun stageSelectParameters(parameters: SelectParameters)
    abstract suspend fun stageClearSelectParameters()
    abstract suspend fun stagePowerOutput(power: Int)

    abstract suspend fun getMinPowerOutput(): Int
    abstract suspend fun getMaxPowerOutput(): Int
    abstract suspend fun getPowerOutput(): Int
    abstract suspend fun commitStagedSettings()
    abstract suspend fun disconnect()

    /**
     * Lets Java callers catch CommunicationException from connect, since Kotlin functions do not
     * declare checked exceptions.
     */
    @Throws(CommunicationException::class)
    abstract suspend fun connect()
    abstract suspend fun reboot()
    abstract suspend fun getFirmwareVersion(): FirmwareVersion
    abstract suspend fun getCurrentRegulation(): Regulation?
    abstract suspend fun getSupportedRegulations(): Set<Regulation>
    abstract suspend fun getSetting(setting: String): String?
    abstract suspend fun getModel(): String
    abstract suspend fun getSerialNumber(): String
    abstract suspend fun stageRegulation(regulation: Regulation)
    abstract suspend fun hasBarcodeScanner(): Boolean
    abstract suspend fun getLinkProfiles(): List<LinkProfile>
    abstract suspend fun getMaxNumTagSelectionCriteria(): Int
    abstract suspend fun stageSetting(setting: String, value: String)

    /**
     * sdkVersion is not compared, so the same reader reached through two SDK versions counts as
     * one driver. The javaClass check keeps drivers of different subclasses apart even when these
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RFIDReaderDeviceDriver
        if (name != other.name) return false
        if (address != other.address) return false
        if (manufacturer != other.manufacturer) return false
        if (transport != other.transport) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal drivers always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + transport.hashCode()
        return result
    }
}
