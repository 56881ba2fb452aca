/*
 * Pauses Bluetooth discovery while a connection is being made and restarts it on idle, but only if
 * the adapter is enabled. Both callbacks lock on the manager instance and write flags in the
 * companion object, so every instance writes the same flag values. The nested scanner wraps the
 * system adapter and checks isDiscovering first, so repeated calls neither restart a running scan
 * nor cancel an idle one.
 */
package bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import app.logging2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class BluetoothDiscoveryManager(
    context: Context,
    private val connectors: Set<app.devices.DeviceConnector>
) : DiscoveryService {
    private val scanner = BluetoothScanner(context)

    override fun onConnecting() {
        synchronized(this) {
            scanning = true
            scanner.stopDiscovery()
        }
    }

    override fun onIdle() {
        synchronized(this) {
            scanning = false
            // The enabled state is read again on every idle call, so discovery is not started when
            // Bluetooth has been turned off since the last check.
            bluetoothEnabled = scanner.isEnabled()
            if(bluetoothEnabled) scanner.startDiscovery()
        }
    }

    private class BluetoothScanner(private val context: Context) {
        private val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        private val scope = CoroutineScope(Dispatchers.Default)

        fun startDiscovery() {
            if (!bluetoothAdapter.isDiscovering) {
                Logger.INSTANCE.info("Start scanning for bluetooth devices")
                bluetoothAdapter.startDiscovery()
            }
        }
        fun isEnabled(): Boolean = bluetoothAdapter.isEnabled
        fun stopDiscovery() {
            // The log message includes the Boolean returned by cancelDiscovery.
            if(bluetoothAdapter.isDiscovering) Logger.INSTANCE.info("Current Bluetooth discovery cancelled; ${ bluetoothAdapter.cancelDiscovery() }")
        }
    }

    companion object {
        private var scanning = false
        private var bluetoothEnabled = false
    }
}
