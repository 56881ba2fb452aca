package com.galneto.retail.hal.rfid.capabilities

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Subclasses call loadVersions, implement flash, and report status through mutableFlashProgress.
 */
abstract class FirmwareFlashCapability(val currentVersion: FirmwareVersion) : Capability {

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private val flashState = MutableStateFlow<Status>(Status.NotStarted)
    private val availableVersions: MutableList<FirmwareVersion> = mutableListOf()

    protected fun loadVersions(versions: Set<FirmwareVersion>) {
        // Sorted newest first so getLatest can take the first element.
        availableVersions.addAll(versions.sortedDescending())
        Timber.i("Loaded firmware(s) ${availableVersions.joinToString { it.toString() }}")
        Timber.i("Latest firmware will be ${getLatest()}")
    }

    /**
     * Checks if any of the available versions differs from the current version of the reader.
     */
    fun canFlash(): Boolean {
        // True even when only older versions exist, so a downgrade also counts.
        return availableVersions.any { it != currentVersion }
    }

    /**
     * Checks if an update to the latest firmware version is possible
     */
    fun canUpgradeToLatest(): Boolean {
        // Only a strictly newer version counts; equal or older versions give false.
        return availableVersions.any { it > currentVersion }
    }

    /**
     * Failure counts as idle so a new flash can start after an error; Started, Processing and
     * Rebooting count as busy.
     */
    fun isBusy(): Boolean = flashState.value !is Status.NotStarted && flashState.value !is Status.Failure

    /**
     * Flashes the latest firmware version available
     */
    open fun upgradeToLatest() {
        // Thrown when no versions were loaded.
        val latest = getLatest() ?: throw IllegalArgumentException("No version to upgrade to!")
        flash(latest)
    }

    /**
     * Flashes the firmware of the device
     *
     * @param toVersion version of the firmware to be flashed
     */
    abstract fun flash(toVersion: FirmwareVersion)

    val flashProgress: StateFlow<Status>
        get() = flashState

    /**
     * Subclasses write status here, while callers only see the read-only flashProgress.
     */
    protected val mutableFlashProgress: MutableStateFlow<Status>
        get() = flashState

    protected val scope: CoroutineScope
        get() = coroutineScope

    fun getAvailableVersions(): List<FirmwareVersion> = availableVersions

    /**
     * Returns the latest firmware version available
     */
    fun getLatest(): FirmwareVersion? = availableVersions.firstOrNull()

    override fun describe(): String {
        return "The reader supports firmware updates"
    }

    sealed class Status {
        object NotStarted : Status()
        object Started : Status()
        class Processing(val percentage: Int) : Status()
        object Rebooting : Status()
        class Failure(val cause: RFIDReaderDeviceDriverException) : Status()
    }
}
