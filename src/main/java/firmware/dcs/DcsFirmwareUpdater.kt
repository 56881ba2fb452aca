/*
 * Offers firmware updates for a Zebra RFID reader through its DcsSDK handler, restricted to
 * firmwares matching the reader's compatibility group. upgradeTo starts a coroutine that connects
 * if needed, then forwards each state from the handler's firmware flow into the shared stateFlow.
 * Any failure, including one from connecting, becomes State.Error, from which a new upgrade may be
 * started.
 */
package firmware.dcs

import app.ranking.Ranked
import app.rfid8.ExceptionMapper
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import device.firmware.FirmwareVersion
import device.firmware.FirmwareVersion.CompatibilityGroup
import device.firmware.FirmwareVersionBase
import io.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import firmware.FirmwareUpdater
import rfid3.ZebraRfidDriver

class DcsFirmwareUpdater(
    private val driver: ZebraRfidDriver,
    suppliedFirmwares: Set<FirmwareVersionBase>,
    currentVersion: FirmwareVersion
) : FirmwareUpdater(currentVersion) {
    private val product = CompatibilityGroup.fromName(driver.name)

    /**
     * The group comes from the driver's name; if no supplied firmware matches it, the list is
     * empty and upgradeTo fails its require check.
     */
    init { setAvailableVersions(suppliedFirmwares.filter { it.compatibilityGroup == product }.toList()) }

    override fun upgradeTo(toVersion: Ranked) {
        // In any other state, such as Connecting, the call returns without doing anything.
        if (stateFlow.value is State.Ready || stateFlow.value is State.Error) {
            require(availableVersions.contains(toVersion)) {
                "toVersion has to be one of getAvailableVersions()"
            }

            // onStart runs connect before collection, so its exception reaches catch and ends as
            // State.Error.
            driver.dcsSdkHandler.getFirmwareFlow((toVersion as FirmwareVersionBase).level)
                .onStart { connect() }
                .catch { e -> stateFlow.emit(State.Error(RFIDReaderDeviceDriverException(e))) }
                .onEach { stateFlow.emit(it) }
                .launchIn(scope)
        }
    }

    private suspend fun connect() {
        if (driver.dcsSdkHandler.isSessionEstablished()) {
            Logger.info("DcsSDK already connected")
        } else {
            try {
                Logger.info("DcsSDK not connected yet, connecting...")
                stateFlow.emit(State.Connecting)
                driver.dcsSdkHandler.connect()
                Logger.info("DcsSDK connected")
            } catch (e: Exception) {
                val driverException = ExceptionMapper.toDriverException(e)
                Logger.error("Failed connecting DcsSDK -> ${driverException.message}")
                // The mapped exception is only logged; the exception thrown here carries a fixed
                // message.
                throw RFIDReaderDeviceDriverException("Unable to connect to DcsSDK")
            }
        }
    }
}
