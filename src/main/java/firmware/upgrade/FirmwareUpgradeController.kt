/*
 * Offers the firmware images that match the connected reader's model and runs an upgrade to one of
 * them. The constructor parses the model string and keeps the supplied firmwares for that model.
 * upgradeTo checks the current state and the requested version. It then resolves a resource URI
 * for the version's level and collects the handler's download flow in the updater's scope,
 * forwarding each state to stateFlow.
 */
package firmware.upgrade

import android.content.res.Resources
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import firmware.AbstractFirmwareVersion
import firmware.FirmwareUpdater
import firmware.FirmwareVersion
import app.ranking.Ranked
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import rfid.reader.ReaderDriver

internal class FirmwareUpgradeController(
    private val deviceDriver: ReaderDriver,
    private val firmwareUpgradeHandler: FirmwareUpgradeHandler,
    private val resources: Resources,
    suppliedFirmwares: Set<AbstractFirmwareVersion>,
    model: String,
    currentVersion: FirmwareVersion
) : FirmwareUpdater(currentVersion = currentVersion) {

    private val deviceModel = FirmwareVersion.ReaderModel.parse(model)

    init {
        // Runs after the FirmwareUpdater constructor. If no firmware matches the model, the set is
        // empty and every upgradeTo call throws.
        availableVersions = suppliedFirmwares.filter { it.model == deviceModel }.toSet()
    }

    /**
     * @param toVersion must be one of [availableVersions]
     */
    override fun upgradeTo(toVersion: Ranked) {
        // Only the Idle or Failed state allows a new upgrade. Any other state returns silently, so
        // an upgrade already under way is not restarted.
        when (stateFlow.value) {
            is State.Idle, is State.Failed -> {}
            else -> return
        }
        // A download error is emitted as State.Failed wrapping it, not thrown. The driver
        // disconnects when the flow completes, whether it succeeded or failed.
        if (!availableVersions.contains(toVersion)) {
            throw IllegalArgumentException("toVersion has to be one of getAvailableVersions()")
        }
        (toVersion as AbstractFirmwareVersion).level.let { version ->
            uriFor(resources, version).let { uri ->
                firmwareUpgradeHandler.download(uri)
                    .catch { e -> stateFlow.emit(State.Failed(RFIDReaderDeviceDriverException(e))) }
                    .onEach { state -> stateFlow.emit(state) }
                    .onCompletion { deviceDriver.disconnect() }
                    .launchIn(scope())
            }
        }
    }
}
