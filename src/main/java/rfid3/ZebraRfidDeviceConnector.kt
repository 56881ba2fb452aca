/*
 * Finds Zebra RFID readers over USB and Bluetooth and registers a ZebraRfidDriver for each one.
 * start builds the SDK Readers object in the connector's scope and then launches a loop that polls
 * the USB device list every two seconds. When a sled appears, the loop registers readers from the
 * SDK list; when it disappears, the loop disconnects and removes the matching device. Bluetooth
 * devices arrive through deliver. handleEvent turns each driver event into a ReaderConnection when
 * the firmware matches, and always into a RadarFragmentHelper.
 */
package rfid3

import app.devices.AbstractDeviceConnector
import app.devices.Device
import app.devices.DeviceEvent
import app.rfid8.BluetoothReaderDevice
import app.rfid8.RfidDevice
import app.rfid8.SupportedModels
import app.rfid8.ZebraReaderDevice
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.Readers
import events.HalReader
import io.Logger
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import radar.RadarFragmentHelper
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.ReaderConnection

/**
 * @property[context] the context used for the RFID SDK and the USB service
 * @property[suppliedFirmwares] firmwares passed to each [ZebraRfidDriver]
 * @property[shouldCheckUsbPermission] lambda that confirms if usb permissions should be checked
 */
internal class ZebraRfidDeviceConnector(
    private val context: Context,
    private val suppliedFirmwares: Set<String>,
    private val shouldCheckUsbPermission: () -> Boolean
) : AbstractDeviceConnector("ZebraRFIDReaderDeviceConnector") {
    /**
     * Assigned inside start's coroutine, so stop must test isInitialized before disposing it.
     */
    private lateinit var sdkReaderDiscovery: Readers
    /**
     * Product name of the attached sled. While it is non-null, later polls skip re-registration,
     * and detach uses it to find the device.
     */
    private var connectedDeviceName: String? = null

    companion object

    private fun registerDevice(owner: Any, device: RfidDevice) {
        // The owner is either the SDK reader entry or the BluetoothDevice, and the driver is built
        // by the factory lambda.
        registerOwner(owner) { ZebraRfidDriver(context, suppliedFirmwares, device) }
    }

    private fun hasUsbPermission(manager: UsbManager, device: UsbDevice): Boolean {
        // When checking is switched off, permission counts as granted.
        return if (shouldCheckUsbPermission.invoke()) manager.hasPermission(device) else true
    }

    private suspend fun connectIfFirmwareMatches(driver: ZebraRfidDriver): BarcodeScannerBase? {
        // A firmware mismatch yields null, so handleEvent adds no ReaderConnection and readModel
        // is not called here.
        return if(!driver.firmwareMatches()) null
        else ZebraBarcodeScanner(driver, driver.readModel())
    }

    private fun startUsbScan() {
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager

        scope.launch {
            // Both isActive and delay stop the loop once the scope is cancelled in stop.
            while (isActive) {
                // Look for a RFD SLED in the USB device list.
                val foundDevice = manager.deviceList.values
                    .firstOrNull { it.productName?.contains("RFD") == true }

                // If a USB device was found and we have not already seen it then
                // look up the reader list through the RFID SDK.
                if (foundDevice != null && connectedDeviceName == null && hasUsbPermission(manager, foundDevice)) {
                    // If a sled is present but permission is missing, neither branch runs, and the
                    // next poll tries again.
                    onUsbDeviceAttached(foundDevice)
                } else if (foundDevice == null) {
                    // RFID SLED disconnected.
                    onUsbDeviceDetached()
                }
                delay(2_000)
            }
        }
    }

    private suspend fun onUsbDeviceAttached(foundDevice: UsbDevice) {
        // A null productName leaves connectedDeviceName null, so each later poll attaches again.
        Logger.log("New RFD SLED appeared: ${foundDevice.productName}")
        // Record the new USB device name for future comparison.
        this.connectedDeviceName = foundDevice.productName

        // Create scanner driver instances for all connected readers.
        sdkReaderDiscovery.GetAvailableRFIDReaderList().forEach {
            // Placeholder "NODEVICE" entries are skipped, and Bluetooth readers are registered
            // through deliver instead.
            if (it.name != "NODEVICE" && it.rfidReader.transport != "BLUETOOTH") {
                registerDevice(it, ZebraReaderDevice(it))
            }
        }
    }

    private fun onUsbDeviceDetached() {
        // Matches the first known device whose name is contained in the recorded product name; a
        // recorded "RFD40 Premium" would match a device named "RFD40". This does nothing when no
        // name is recorded.
        connectedDeviceName?.let { deviceName ->
            (devicesFlow.value + addedFlow.value).find { deviceName.contains(it.name) }
                ?.also { device ->
                    if (device is HalReader) {
                        Logger.log("$deviceName disappeared, disconnect and remove")
                        device.disconnect()
                    }
                    removeDevice(device)
                }
            // Clearing the name lets the next sled that appears be attached.
            connectedDeviceName = null
        }
    }

    private fun onBluetoothDeviceFound(device: BluetoothDevice) {
        // A null Bluetooth name never matches, and only the first model that prefixes the name
        // matters.
        SupportedModels.supportedModels.firstOrNull { modelName ->
            if (device.name?.startsWith(modelName) == true) return@firstOrNull true
            return@firstOrNull false
        }?.also { // Register the matching Bluetooth reader.
            registerDevice(device, BluetoothReaderDevice(context, device))
        }
    }

    override fun deliver(device: Any) {
        // Devices delivered before start or after stop are ignored.
        if (!isStarted) return

        if (device is BluetoothDevice) {
            // Check for a RFD SLED Bluetooth signature.
            onBluetoothDeviceFound(device)
        }
    }

    override suspend fun handleEvent(event: DeviceEvent, device: Device) {
        // Events other than driver events are ignored.
        if (event !is ZebraRfidDriver) return
        connectIfFirmwareMatches(event)?.let {
            addDevice(ReaderConnection(device, it))
        }

        // The radar helper is added whether or not the firmware matched.
        val model = event.readModel()
        val trigger = ZebraTrigger(event, model)
        addDevice(RadarFragmentHelper(device, trigger))
    }

    override fun start() {
        super.start()

        scope.launch {
            // startUsbScan runs only after this assignment, so the polling loop always sees an
            // initialized field.
            sdkReaderDiscovery = Readers(context, ENUM_TRANSPORT.ALL)
            startUsbScan()
        }
    }

    override fun stop() {
        if (::sdkReaderDiscovery.isInitialized) sdkReaderDiscovery.Dispose()
        // Cancelling the scope ends the USB polling loop before super.stop runs.
        scope.coroutineContext.cancel()
        super.stop()
    }
}
