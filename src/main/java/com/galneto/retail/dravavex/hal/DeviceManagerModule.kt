/*
 * Builds the app's DeviceManager from a fixed set of barcode and RFID device connectors, created
 * on the first call and reused on every later one. The two barcode connectors start as soon as
 * they are created. The three RFID connectors are started and stopped by observers of their driver
 * settings, which are collected on a shared background scope. Turning a driver on first
 * disconnects a same-manufacturer reader held by the separate V2 reader manager, and turning it
 * off disconnects the reader held by the DeviceManager. The observers read appContext and
 * settingsRepository, so instance must have run before they fire.
 */
package com.galneto.retail.dravavex.hal

import android.content.Context
import android.os.Build
import com.galneto.retail.bluebird.barcode.BluebirdPDABarcodeModule
import com.galneto.retail.datawedge.ZebraDataWedgeModule
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.drivers.bluebird.BluebirdRFIDReaderModule
import com.galneto.retail.drivers.rfid.idhand.IDHandModule
import com.galneto.retail.drivers.rfid.zebra.ZebraRFIDModule
import com.galneto.retail.hal.DeviceConnector
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.DeviceManagerModule as HalDeviceManagerModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.dialog.TopActivityAlertDialogFactory
import com.galneto.retail.dravavex.hal.firmware.bluebirdFirmwares
import com.galneto.retail.dravavex.hal.firmware.idHandFirmwares
import app.rfid3.ZebraSdkRfidReaderModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.seconds

object DeviceManagerModule {
    private lateinit var appContext: Context
    private lateinit var settingsRepository: SettingsRepository
    /**
     * Setting observers and the delayed Zebra start run here, and nothing in this object cancels
     * it, so collection continues for as long as the process lives.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Also serves as the create-once flag, because connectors are built only while this set is
     * empty.
     */
    private val deviceConnectors = mutableSetOf<DeviceConnector>()

    private fun disconnectReaderByManufacturer(manufacturer: String) {
        // Goes back through instance. instance is synchronized and finds the set already filled,
        // so it only reassigns the fields and returns the HAL manager.
        val reader = instance(appContext).connectedRFIDReader.value
        if (reader != null && reader.manufacturer == manufacturer) {
            reader.disconnect()
        }
    }

    private fun disconnectV2ReaderByManufacturer(manufacturer: String) {
        RfidReaderManagerModule.get(appContext).rfidReaderManager.let { rfidReaderManager ->
            rfidReaderManager.rfidReaderConnectorV2.value?.let { connector ->
                val reader = connector.getCurrentRfidReader().value
                if (reader != null && reader.manufacturer == manufacturer) {
                    rfidReaderManager.disconnect()
                }
            }
        }
    }

    private fun DeviceConnector.observeBluebirdDriverSetting() {
        // Read once when the observer is attached, so each later emission can be compared with the
        // start-up value.
        val wasDriverEnabled = settingsRepository.get(Settings.IsBluebirdHardwareLibraryDriverEnabled)
        val manufacturer = Build.MANUFACTURER

        settingsRepository.observe(setting = Settings.IsBluebirdHardwareLibraryDriverEnabled)
            .onEach { isEnabled ->
                if (wasDriverEnabled == isEnabled) {
                    when (isEnabled) {
                        true -> this.start()
                        else -> this.stop()
                    }
                    Timber.i("App started; Bluebird HW lib driver ${if (isEnabled) "active" else "inactive"}")
                } else if (manufacturer == "Bluebird") {
                    // On a Bluebird device a changed driver setting only takes effect after a restart
                    withContext(Dispatchers.Main) {
                        // The dialog is built inside withContext on the main thread. It cannot be
                        // cancelled and has only one button, so the user's only choice is to exit
                        // the process.
                        TopActivityAlertDialogFactory.builder(appContext)
                            .setTitle(R.string.general_alert_restart_needed_title)
                            .setMessage(R.string.general_alert_restart_needed_text)
                            .setPositiveButton(R.string.general_alert_restart_needed_positive_button) { _, _ ->
                                Timber.w("Setting was changed by web, and since this is a Bluebird PDA, now exit(0)")
                                exitProcess(0)
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }
            .launchIn(scope)
    }

    private fun DeviceConnector.observeIDHandDriverSetting() {
        settingsRepository.observe(setting = Settings.IsIDHandHardwareLibraryDriverEnabled)
            .onEach { isEnabled ->
                when (isEnabled) {
                    true -> {
                        // Freeing the V2 manager's reader first keeps two stacks from holding the
                        // same device.
                        disconnectV2ReaderByManufacturer("Galneto Retail")
                        this.start()
                    }
                    else -> {
                        // When disabled, the reader that the DeviceManager holds for this
                        // manufacturer is disconnected before the connector stops.
                        disconnectReaderByManufacturer("Galneto Retail")
                        this.stop()
                    }
                }
            }
            .launchIn(scope)
    }

    private fun DeviceConnector.observeZebraDriverSetting() {
        // Each Zebra observer has its own handle. If the setting goes true and then false within
        // four seconds, the waiting job is cancelled and start never runs.
        var pendingStart: Job? = null
        settingsRepository.observe(setting = Settings.IsZebraHardwareLibraryDriverEnabled)
            .onEach { isEnabled ->
                when (isEnabled) {
                    true -> {
                        disconnectV2ReaderByManufacturer("Zebra Tech Inc")
                        // Also closes the Zebra SDK module's reader, and the delay gives it time
                        // to release the device.
                        ZebraSdkRfidReaderModule.instance.close()
                        // Give the Zebra SDK time to release the reader before starting the driver
                        pendingStart = scope.launch {
                            delay(4.seconds)
                            // Inside launch, plain this is the CoroutineScope, so the receiver has
                            // to be qualified to reach the connector.
                            this@observeZebraDriverSetting.start()
                        }
                    }
                    else -> {
                        pendingStart?.cancel()
                        disconnectReaderByManufacturer("Zebra Tech Inc")
                        this.stop()
                    }
                }
            }
            .launchIn(scope)
    }

    @Synchronized
    fun instance(context: Context): DeviceManager {
        // Runs on every call, before the emptiness check, so the latest context's application
        // context replaces the earlier one.
        appContext = context.applicationContext
        settingsRepository = SettingsRepositoryModule.provideRepository(appContext)
        if (deviceConnectors.isEmpty()) {
            val idHandConnector = IDHandModule.createConnector(appContext, idHandFirmwares)
            val bluebirdConnector =
                BluebirdRFIDReaderModule.createConnector(appContext, bluebirdFirmwares)
            val zebraConnector = ZebraRFIDModule.createConnector(appContext)

            // The RFID connectors are not started here, because their observers decide that from
            // the current setting values.
            zebraConnector.observeZebraDriverSetting()
            idHandConnector.observeIDHandDriverSetting()
            bluebirdConnector.observeBluebirdDriverSetting()

            deviceConnectors.addAll(
                setOf(
                    ZebraDataWedgeModule.createConnector(appContext, DataWedge.config).apply { start() },
                    BluebirdPDABarcodeModule.createConnector(appContext).apply { start() },
                    idHandConnector,
                    bluebirdConnector,
                    zebraConnector
                )
            )
        }
        // Every call passes the same connector set.
        return HalDeviceManagerModule.instance(appContext, deviceConnectors)
    }
}
