/*
 * Flashes !D Hand firmware stored as raw Android resources and republishes the upgrade progress
 * through the base capability's progress state. The flashable versions are loaded at construction,
 * and the current version is wrapped as a comparable firmware version. Each upgrade status is
 * emitted as progress, an exception becomes a failure status, and the driver disconnects when the
 * flow ends.
 */
package com.galneto.retail.drivers.rfid.idhand.capabilities

import android.content.res.Resources

import com.galneto.retail.drivers.rfid.idhand.IDHandDeviceDriver
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.internal.FirmwareUpgradeHandler
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

internal class IDHandFirmwareFlashCapability(
    private val driver: IDHandDeviceDriver,
    private val firmwareUpgradeHandler: FirmwareUpgradeHandler,
    private val resources: Resources,
    suppliedFirmwares: Set<IDHandFlashableFirmwareVersion>,
    currentVersion: Int
) :
    FirmwareFlashCapability(IDHandFirmwareVersion(currentVersion)) {

    init {
        loadVersions(suppliedFirmwares)
    }

    override fun flash(toVersion: FirmwareVersion) {
        // Any state other than NotStarted blocks a new flash, so repeated calls while one is
        // running are logged and dropped.
        if (mutableFlashProgress.value !is Status.NotStarted) {
            Timber.i("Flash process already running. Ignore new flash request")
            return
        }

        // The target must be a flashable version. Any other FirmwareVersion fails the cast with a
        // ClassCastException.
        resources.openRawResource((toVersion as IDHandFlashableFirmwareVersion).resource).let { inputStream ->
            firmwareUpgradeHandler.upgradeFirmware(inputStream)
        }.catch {
            mutableFlashProgress.emit(Status.Failure(RFIDReaderDeviceDriverException(it)))
        }.onEach {
            mutableFlashProgress.emit(it)
        }.onCompletion {
            driver.disconnect()
        }.launchIn(scope)
    }
}
