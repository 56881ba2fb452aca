/*
 * Flashes the device by streaming a raw firmware resource through the upgrader and copying each
 * progress state it emits into the base updater's state flow. The supplied firmwares are
 * registered at construction, and a flash request is ignored unless the current state is Idle. The
 * upgrade runs in the base updater's scope, and any error in it becomes a Failed state.
 */
package feedback

import android.content.res.Resources
import app.device.idhand.IdHandDeviceDriver
import app.ranking.Ranked
import app.reader.bluetooth.FirmwareUpgrader
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import firmware.AbstractFirmwareUpdater
import firmware.AbstractFirmwareUpdater.State
import firmware.version.AbstractFirmwareVersion
import firmware.version.FirmwareVersion
import io.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FirmwareUpdater(
    private val driver: IdHandDeviceDriver,
    private val firmwareUpgradeHandler: FirmwareUpgrader,
    private val resources: Resources,
    suppliedFirmwares: Set<FirmwareVersion>,
    version: Int
) : AbstractFirmwareUpdater(FirmwareVersion(version)) {
    init {
        registerFirmwares(suppliedFirmwares)
    }

    override fun flash(toVersion: Ranked) {
        if (stateFlow().value !is State.Idle) {
            Logger.log("Flash process already running. Ignore new flash request")
            return
        }

        // The cast requires an AbstractFirmwareVersion whose version is a raw resource id; any
        // other Ranked type throws ClassCastException here, before flashing starts.
        val firmwareStream = resources.openRawResource((toVersion as AbstractFirmwareVersion).version)
        firmwareUpgradeHandler.upgradeFirmware(firmwareStream)
            .catch { e ->
                stateFlow().emit(State.Failed(RFIDReaderDeviceDriverException(e)))
            }
            .onEach { state ->
                stateFlow().emit(state)
            }
            .onCompletion {
                // This runs on success, on a caught failure and on cancellation alike, so every
                // flash ends with the driver disconnected.
                driver.disconnect()
            }
            .launchIn(scope())
    }
}
