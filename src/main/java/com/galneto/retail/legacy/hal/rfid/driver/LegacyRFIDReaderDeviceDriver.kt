package com.galneto.retail.legacy.hal.rfid.driver

import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.legacy.hal.BatteryState
import com.galneto.retail.legacy.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.legacy.hal.rfid.inventory.InventoryParameters
import com.galneto.retail.legacy.hal.rfid.read.TagReadParameters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Specifies the functions that each implementation of a hardware device driver should implement.
 * These functions are divided into a few categories. For each category, which functions can be called depends on
 * the state of the device. Calling a function that is not expected by the current state results in an error.
 *
 * The categories of functions are:
 * - GENERAL
 *   - At all times valid: GET
 *   - Valid when the device is Open: GET, SET and perform commands
 * - INVENTORY
 *   - Group to work with the inventory. Only valid when the inventory is not running.
 * - READING TAGS
 *   - Actions that need to be performed on tags. Only valid when the inventory is not running.
 * - TAG SELECTION
 */
abstract class LegacyRFIDReaderDeviceDriver {
    // region GENERAL
    /**
     * Identifier for this device, to distinguish it from others.
     *
     * Example:
     * - Serial number
     * - USB device id
     * - ethernet MAC address
     */
    abstract val address: String

    /**
     * Name of the manufacturer of the device.
     *
     * Example:
     * - Awid
     */
    abstract val manufacturer: String

    /**
     * The communication type used to make this driver work.
     */
    abstract val transport: Transport

    /**
     * [StateFlow] containing the current [BatteryState] of this device. If this device does not have a battery, this
     * should remain null.
     */
    abstract val battery: StateFlow<BatteryState?>

    /**
     * [Flow] of events that occurred on the device. One example of such an event is the device being connected or
     * disconnected.
     */
    abstract val events: Flow<DeviceEvent>

    /**
     * Return a String containing information about the version of the SDK version that this driver uses.
     */
    abstract fun getSdkVersion(): String

    /**
     * Name of the device. Usually contains some form of identifier.
     *
     * Example:
     * - The model name
     * - The name of the file in the /dev folder
     */
    abstract val name: String

    /**
     * Returns some sort of identifier that uniquely identifies the device.
     *
     * May not return null
     */
    abstract suspend fun getSerialNumber(): String?

    /**
     * Return the model of the device. May not return null.
     *
     * Example:
     * - "B2"
     */
    abstract suspend fun getModel(): String

    /**
     * get the firmware version.
     *
     * Example:
     * - "10.0.3"
     */
    abstract suspend fun getFirmwareVersion(): String

    /**
     * Makes the connection with the physical device, so that this device can be used.
     *
     * Functions for device operations should only be called after this function has been called, and before
     * [disconnect]. Calling them outside of this time results in error responses.
     */
    abstract suspend fun connect()

    /**
     * Severs the connection with the physical device, which is usually done as a cleanup task.
     *
     * When this device is disconnected, other functions *except* [connect] cannot be called at all. Calling them
     * results in errors.
     */
    abstract suspend fun disconnect()

    // endregion

    // region INVENTORY

    /**
     * Prepares the device for performing an inventory with the provided [parameters].
     */
    abstract suspend fun setupInventory(parameters: InventoryParameters)

    /**
     * performs an inventory and returns the found tags.
     *
     * The Flow should start producing values immediately after collecting. Collecting the values is synchronous with
     * producing them. This Flow should be closed from the producing side when it has finished trying to detect tags.
     *
     * @throws IllegalStateException when the device does not support emitting values to receiving.
     */
    abstract fun performInventory(): Flow<InventoryDriverResponse>

    // endregion

    // region READING TAGS

    /**
     * Attempt to read the tag with the provided [targetEpc] with the [parameters].
     */
    abstract suspend fun readTag(targetEpc: ByteArray, parameters: TagReadParameters): ByteArray

    /**
     * Tries to perform a permanent kill for the tag with [targetEpc]. A tag is said to be killed when it permanently
     * no longer responds to queries. This is done by writing the [TagKillDeviceParameters.killPassword] to the Reserved
     * memory bank of the tag
     *
     * @throws IOException when the tag is not in the field when attempting to kill the tag.
     */
    abstract suspend fun killTag(targetEpc: ByteArray, parameters: TagKillDeviceParameters)

    /**
     * Tries to perform a write for the tag with [targetEpc], as described by the [parameters].
     *
     * @throws IOException when the tag is not in the field when attempting to write to the tag.
     */
    abstract suspend fun writeTag(targetEpc: ByteArray, parameters: TagWriteDeviceParameters)

    /**
     * Tries to change the lock state for the tag [targetEpc].
     *
     * @throws IOException when the tag is not in the field when attempting to lock the tag.
     */
    abstract suspend fun lockTag(targetEpc: ByteArray, parameters: TagLockDeviceParameters)

    // endregion

    // region TAG SELECTION

    /**
     * Ask the driver to set the provided [criteria] as the new tag selection criteria, used for subsequent inventory
     * operations.
     */
    abstract suspend fun setTagSelectionCriteria(criteria: TagSelectionCriteria)

    /**
     * Ask the driver to remove the previously set tag selection criteria, used for subsequent inventory operations.
     */
    abstract suspend fun clearTagSelectionCriteria()

    // endregion

    // region POWER

    /**
     * Returns the current power output of the antenna in dBm.
     */
    abstract suspend fun getPowerOutput(): Int

    /**
     * Returns the maximum power output of the antenna in dBm.
     */
    @Throws(NotConnectedException::class)
    abstract suspend fun getMaxPowerOutput(): Int

    /**
     * Returns the minimum power output of the antenna in dBm.
     */
    abstract suspend fun getMinPowerOutput(): Int

    /**
     * Ask the driver to set the power output of the antenna to [power] dBm.
     */
    abstract suspend fun setPowerOutput(power: Int)

    // endregion

    // region REGULATION

    /**
     * Return the Regulation set to the driver.
     */
    abstract suspend fun getRegulation(): Regulation

    /**
     * Ask the driver to set the [regulation].
     */
    abstract suspend fun setRegulation(regulation: Regulation)

    /**
     * Returns a [Set] containing the regulations this driver supports.
     */
    abstract suspend fun getSupportedRegulations(): Set<Regulation>

    // endregion

    override fun equals(other: Any?): Boolean {
        // Two drivers are equal when they are the same object, or when they have the same exact
        // class, name, manufacturer, transport and address. battery and events are not compared,
        // so two devices that differ only in address are not equal.
        if (this === other) return true
        // The exact runtime classes must match, not just a shared supertype. Two different driver
        // subclasses with identical name, manufacturer and transport are never equal, and the
        // comparison stays symmetric.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above already returned false for null or
        // any other class.
        other as LegacyRFIDReaderDeviceDriver

        // These properties are abstract and may be computed. If their values change while the
        // driver sits in a HashSet or HashMap, the driver can no longer be found there.
        if (name != other.name) return false
        if (manufacturer != other.manufacturer) return false
        if (transport != other.transport) return false
        if (address != other.address) return false

        return true
    }

    /**
     * This must use the same properties as equals. If one of them gains or loses a property and
     * the other does not, equal drivers could hash differently and break hashed lookups.
     */
    override fun hashCode(): Int {
        // For example, if name hashes to 65 and manufacturer to 66, then result is 31 * (31 * 65 +
        // 66) = 64511, before the transport and address hashes are folded in. Int overflow simply wraps, which is harmless for
        // hashing.
        var result = name.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + transport.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }
}
