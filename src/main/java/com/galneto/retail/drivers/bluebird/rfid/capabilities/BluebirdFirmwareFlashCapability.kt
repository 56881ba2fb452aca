/*
 * Offers a Bluebird reader's firmware images for flashing and runs one flash at a time. At
 * construction it keeps only the supplied images whose compatibility group matches the group
 * derived from the model string, and registers them with the base capability. flash turns the
 * chosen image into a resource URI and streams the upgrade handler's statuses into the shared
 * progress state. It disconnects the driver when that stream ends.
 */
package com.galneto.retail.drivers.bluebird.rfid.capabilities

import android.content.res.Resources
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFirmwareVersion
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.FirmwareUpgradeHandler
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion
import com.galneto.retail.util.resources.getResourceUri
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class BluebirdFirmwareFlashCapability(
        private val deviceDriver: RFIDReaderDeviceDriver,
        private val firmwareUpgradeHandler: FirmwareUpgradeHandler,
        private val resources: Resources,
        suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>,
        model: String,
        currentVersion: BluebirdFirmwareVersion
) : FirmwareFlashCapability(currentVersion) {

    private val compatibilityGroup: BluebirdFirmwareVersion.CompatibilityGroup
            = BluebirdFirmwareVersion.CompatibilityGroup.fromModel(model)

    init {
        loadVersions(suppliedFirmwares.filter { it.compatibleWith == compatibilityGroup }.toSet())
    }

    override fun flash(toVersion: FirmwareVersion) {
        // A request is ignored while a flash is running or after one has finished; only the
        // initial state or an earlier failure lets a new attempt start.
        if (mutableFlashProgress.value !is Status.NotStarted && mutableFlashProgress.value !is Status.Failure) return
        require(toVersion in getAvailableVersions()) { "toVersion has to be one of getAvailableVersions()" }
        val resource = (toVersion as BluebirdFlashableFirmwareVersion).resource
        val resourceUri =  getResourceUri(resources, resource)
        // catch sits before onEach, so only errors raised by the upgrade stream become a Failure
        // status; onCompletion disconnects on success, failure and cancellation alike.
        firmwareUpgradeHandler.upgradeFirmware(resourceUri)
                .catch { cause -> mutableFlashProgress.emit(Status.Failure(RFIDReaderDeviceDriverException(cause))) }
                .onEach { status -> mutableFlashProgress.emit(status) }
                .onCompletion {  deviceDriver.disconnect() }
                .launchIn(scope)
    }
}
