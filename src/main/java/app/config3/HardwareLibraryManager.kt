/*
 * Sets up the hardware drivers once and returns a coordinator built from them on every
 * initialize() call. The first call stores the application context and settings repository. It
 * then starts the scanner drivers at once. The Bluebird and TSL drivers are started or stopped by
 * coroutines that watch their settings. The observer for bbDriver is launched only after a
 * permission-check broadcast arrives, and statusFlow signals when the Bluebird setting differs
 * from its startup value.
 */
package app.config3

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import app.datawedge.DataWedgeScannerFactory
import app.devices.DeviceConnector
import app.devices.DeviceCoordinator
import app.devices.RefillSkuRow
import app.device.idhand.IdHandDeviceConnectorFactory
import app.device5.DeviceRegistry
import app.device5.ModelRegistry
import app.device5.VersionRegistry
import app.permissions.PermissionCheckReceiver
import app.rfid6.ReaderConnector
import app.settings2.SettingsModule
import app.settings2.SettingsRepository
import app.trigger.FirmwareSessionFactory
import app.tsl.ReaderFactory
import barcode.scanner.ScannerFactory
import com.galneto.retail.domain.settings.model.Settings
import io.Logger
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rfid3.FirmwareCheckFactory
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

object HardwareLibraryManager {
    /**
     * Set by the first initialize() call; every helper and observer reads these, so using them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var settingsRepository: SettingsRepository

    // Coroutine scope for observing the driver settings
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    // Registered drivers; empty until the first initialize() call
    private val drivers = mutableSetOf<DeviceConnector>()

    /**
     * Last reader from the connector's connection states, held weakly: get() is null before any
     * state arrives or after the reader is collected.
     */
    private var deviceRef: WeakReference<RfidReaderInfo>? = null
    /**
     * Makes the permission receiver launch the Zebra observer at most once, however many
     * broadcasts arrive.
     */
    private var permissionsGranted: Boolean = false
    /**
     * Values are pushed through the cast in observeBluebirdDriver; a collector sees only emissions
     * made after it subscribes.
     */
    val statusFlow: SharedFlow<Unit> = MutableSharedFlow<Unit>()


    /**
     * Setup is finished by the time observers call this, so initialize() here only builds a
     * coordinator whose reader is checked.
     */
    private fun stopMatchingDriver(keyword: String) {
        // Disconnect the current reader if it matches the keyword (e.g. "TSL")
        initialize(appContext).mappedFlow.value?.let {
            if (it.version.contains(keyword)) it.disconnect()
        }

    }
    /**
     * Matches on the manufacturer of the last reported reader and disconnects it only while it is
     * still connected.
     */
    private fun disconnectMatchingDevice(keyword: String) {
        deviceRef?.get()?.let {
            if (it.isConnected && it.manufacturer.contains(keyword)) {
                it.disconnect()
            }
        }

    }


    private fun observeBluebirdDriver(driver: DeviceConnector) {

        val setting = Settings.IsBluebirdHardwareLibraryDriverEnabled
        // Read once and never updated, so every emission is compared with this startup value; the
        // cast throws if the setting is not a Boolean.
        var active = settingsRepository.getSettingValue(setting) as Boolean
        val current = Build.MANUFACTURER
        settingsRepository.observeSetting(setting)
            .onEach { isEnabled: Boolean ->
                if (active == isEnabled) {
                    if (isEnabled) {
                        driver.start()
                    } else {
                        driver.stop()
                    }
                    Logger.info("App started; Bluebird HW lib driver ${if (isEnabled) "active" else "inactive"}")
                } else {
                    if (current == "Bluebird") {
                        Logger.info("Bluebird HW lib driver was changed by web")
                        (statusFlow as MutableSharedFlow<Unit>).emit(Unit)
                    }
                }
            }
            .launchIn(scope)
    }

    private fun observeTslDriver(driver: DeviceConnector) {
        settingsRepository.observeSetting(Settings.IsTSLHardwareLibraryDriverEnabled)
            .onEach { isEnabled: Boolean ->
                if (isEnabled) {
                    disconnectMatchingDevice("TSL")
                    // Start TSL
                    driver.start()
                } else {
                    // Here the match is on the coordinator reader's version, not on the
                    // manufacturer of the last reported device.
                    stopMatchingDriver("TSL")
                    driver.stop()
                }
            }
            .launchIn(scope)
    }

    private fun observeZebraDriver(driver: DeviceConnector) {
        settingsRepository.observeSetting(Settings.IsZebraHardwareLibraryDriverEnabled)
            .onEach { isEnabled ->
                val instance = ReaderConnector.getInstance(appContext)
                if (!isEnabled) {
                    // The connector is reset in both branches. Because delay suspends the
                    // collector, a newer emission waits until the 5-second start finishes.
                    instance.getConnector().reset()
                    driver.stop()
                    Logger.info("Zebra HW lib driver inactive")

                } else {
                    instance.getConnector().reset()
                    delay(5.seconds)
                    driver.start()
                    Logger.info("Zebra HW lib driver active")
                }
            }
            .launchIn(scope)
    }


    /**
     * Synchronized so concurrent first calls cannot both see an empty set and set everything up
     * twice.
     */
    @Synchronized
    fun initialize(context: Context): DeviceCoordinator {
        // Drivers are set up only on the first call
        if (drivers.isEmpty()) {
            appContext = context.applicationContext
            settingsRepository = SettingsModule.createSettingsRepository(appContext)
            val connector = ReaderConnector.getInstance(appContext)
            val flow = connector.getConnectionStates()
            flow.observeForever { device ->
                deviceRef = WeakReference(device)
            }
            val firmwareDriver = FirmwareSessionFactory.create(appContext, VersionRegistry.versions)
            val bbDriver = FirmwareCheckFactory.create(appContext, DeviceRegistry.devices){
                settingsRepository.getSettingValue(Settings.IsZebraCheckUsbPermissionEnabled) as Boolean
            }
            val tslDriver = ReaderFactory.createRepository(appContext)
            // These two drivers are not started here; their setting observers start or stop them.
            observeBluebirdDriver(firmwareDriver)
            observeTslDriver(tslDriver)

            val dwScannerDriver = DataWedgeScannerFactory.createScanner(appContext, ReaderProfile.INSTANCE.profile())
            // Scanner and ID-hand drivers start immediately and depend on no setting.
            dwScannerDriver.start()
            val bbScannerDriver = ScannerFactory.createScanner(appContext)
            bbScannerDriver.start()
            val idHandDriver = IdHandDeviceConnectorFactory.createConnector(appContext, ModelRegistry.models)
            idHandDriver.start()

            // bbDriver stays unstarted until the permission broadcast launches its observer.
            drivers.addAll(listOf(dwScannerDriver, bbScannerDriver, idHandDriver, firmwareDriver, bbDriver, tslDriver))
            // Registered on the context passed in rather than appContext, and exported, so
            // broadcasts from other apps reach it.
            ContextCompat.registerReceiver(
                context,
                PermissionCheckReceiver {
                    if (!permissionsGranted) {
                        val msg = "acting on permissions granted..."
                        Logger.info(msg)
                        permissionsGranted = true
                        observeZebraDriver(bbDriver)
                    }
                },
                IntentFilter("com.galneto.retail.dravavex.BROADCAST_PERMISSIONS_CHECK_OK"),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        // Runs on every call, handing the coordinator the same drivers set filled during setup.
        return RefillSkuRow.create(appContext, drivers)
    }
}
