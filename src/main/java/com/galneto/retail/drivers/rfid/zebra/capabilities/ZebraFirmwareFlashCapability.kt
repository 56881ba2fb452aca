/*
 * Flashes Zebra reader firmware through the DcsSdk handler, limited to supplied firmwares whose
 * compatibility group matches the reader model. A flash runs as a flow launched in the base class
 * scope: it connects the SDK first, then mirrors each SDK status into mutableFlashProgress.
 * upgradeToLatest may flash a required precursor instead of the latest, so a second call is then
 * needed to reach the latest version.
 */
package com.galneto.retail.drivers.rfid.zebra.capabilities

import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFirmwareVersion
import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.DcsSdkHandler
import com.galneto.retail.drivers.rfid.zebra.internal.wrapException
import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class ZebraFirmwareFlashCapability internal constructor(
    dcsSdk: DcsSdkHandler,
    suppliedFirmwares: Set<ZebraFlashableFirmwareVersion>,
    model: String,
    currentVersion: ZebraFirmwareVersion
) : FirmwareFlashCapability(currentVersion) {

    private val sdk = dcsSdk
    private val compatibilityGroup = ZebraFirmwareVersion.CompatibilityGroup.fromModel(model)

    init {
        // Only versions of this model's group are loaded, so an unmatched model leaves the list
        // empty.
        loadVersions(suppliedFirmwares.filter { it.compatibleWith == compatibilityGroup }.toSet())
    }

    override fun upgradeToLatest() {
        // The first entry is taken as the latest; with no versions the base class decides what to
        // do.
        val versions = getAvailableVersions() as List<ZebraFlashableFirmwareVersion>
        val latest = versions.firstOrNull() ?: return super.upgradeToLatest()
        if (latest.requiredPrecursor != null) {
            val precursor = versions.find { it.code == latest.requiredPrecursor }
            // If the current version is below the precursor, only the precursor is flashed and the
            // method returns without flashing the latest.
            if (currentVersion < ZebraFirmwareVersion(latest.requiredPrecursor!!, latest.compatibleWith)) {
                // Throws IllegalArgumentException when the precursor is required but absent from
                // the loaded versions.
                require(precursor != null) { "Required precursor version ${latest.requiredPrecursor} is not available!" }
                flash(precursor)
                return
            }
        }
        // After the precursor is applied, this performs the firmware update
        super.upgradeToLatest()
    }

    private suspend fun connectSdk() {
        // Started is emitted only when a new connection is opened.
        if (sdk.isConnected()) {
            Timber.i("DcsSDK already connected")
        } else {
            try {
                Timber.i("DcsSDK not connected yet, connecting...")
                mutableFlashProgress.emit(FirmwareFlashCapability.Status.Started)
                sdk.connect()
                Timber.i("DcsSDK connected")
            } catch (e: Exception) {
                // The error is logged and rethrown, so the flash flow reports it as Failure and stops.
                val wrapException = wrapException(e)
                Timber.e("Failed connecting DcsSDK -> ${wrapException.message}")
                throw RFIDReaderDeviceDriverException(
                    "Unable to connect to DcsSDK"
                )
            }
        }
    }

    override fun flash(toVersion: FirmwareVersion) {
        // New flashes are accepted only when idle or after a failure; in any other state the call
        // does nothing.
        if (mutableFlashProgress.value is FirmwareFlashCapability.Status.NotStarted || mutableFlashProgress.value is FirmwareFlashCapability.Status.Failure) {
            require(getAvailableVersions().contains(toVersion)) { "toVersion has to be one of getAvailableVersions()" }
            val zebraFlashableFirmwareVersion = toVersion as ZebraFlashableFirmwareVersion
            sdk.flashFirmware(zebraFlashableFirmwareVersion.resource)
                .onStart {
                    // Runs before the SDK flow is collected, so a connection error reaches catch
                    // below.
                    connectSdk()
                }.catch { cause ->
                    mutableFlashProgress.emit(
                        FirmwareFlashCapability.Status.Failure(
                            RFIDReaderDeviceDriverException(cause)
                        )
                    )
                }
                .onEach { status ->
                    mutableFlashProgress.emit(status)
                }.launchIn(scope)
        }
    }
}
