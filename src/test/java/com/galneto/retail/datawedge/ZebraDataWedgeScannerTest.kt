/*
 * Drives the Zebra DataWedge connector end to end under Robolectric. With the DataWedge package
 * installed in the shadow package manager, the connector reports a PDA scanner through the device
 * manager. Opening that scanner broadcasts a resume command, and a scan broadcast on the
 * configured action comes back as a typed barcode. Each wait is bounded by a five-second timeout,
 * so a missing step fails instead of hanging.
 */
package com.galneto.retail.datawedge

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.barcode.ScannerType
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.galneto.retail.dravavex.hal.DataWedge as AppDataWedge

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZebraDataWedgeScannerTest {

    @Test
    fun pdaScannerJoinsTheDeviceManagerAndTurnsScanBroadcastsIntoBarcodes() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Installs com.symbol.datawedge at version 8.2.0 so the connector finds DataWedge on the
        // device.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.symbol.datawedge"
            versionName = "8.2.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.symbol.datawedge" }
        })
        // Clears the DataWedge instance so that state set earlier in this process does not carry
        // over.
        DataWedge.setInstance(null)
        val config = AppDataWedge.config
        val connector = ZebraDataWedgeModule.createConnector(app, config)
        // The same connector serves as the device manager's connector and as the Bluetooth
        // discovery's connector.
        val manager = DeviceManager(setOf(connector), BluetoothDiscovery(app, setOf(connector)))

        connector.start()
        // Waits for the first non-empty device list and expects exactly one device, a barcode
        // scanner.
        val scanner = withTimeout(5000) { manager.connectedDevices.first { it.isNotEmpty() } }.single() as BarcodeScanner
        assertEquals(ScannerType.PDA_BIBS, scanner.type)

        // The scan is awaited on a background dispatcher because this thread must stay free to
        // watch for the command broadcast and then send the scan.
        val scanned = CoroutineScope(Dispatchers.Default).async { scanner.open().first() }
        // DataWedge 6.9 and later resumes the scanner plugin rather than enabling it
        withTimeout(5000) {
            // Every 10 ms, checks the broadcasts recorded by the shadow application until one
            // carries RESUME_PLUGIN as its scanner input command.
            while (shadowOf(app).broadcastIntents.none {
                    it.getStringExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN") == "RESUME_PLUGIN"
                }) delay(10)
        }
        // Sends the scan the way DataWedge would: on the configured action, with the data string
        // and label type extras.
        app.sendBroadcast(Intent(config.barcodeIntentAction)
            .putExtra("com.symbol.datawedge.data_string", "4006381333931")
            .putExtra("com.symbol.datawedge.label_type", "LABEL-TYPE-EAN13"))
        // Robolectric delivers the broadcast only when the main looper runs, so the looper is
        // drained here before awaiting the result.
        shadowOf(Looper.getMainLooper()).idle()

        // The label type LABEL-TYPE-EAN13 becomes TYPE_EAN_13, and the data string is passed
        // through unchanged.
        assertEquals(Barcode("4006381333931", Barcode.Type.TYPE_EAN_13), withTimeout(5000) { scanned.await() })
    }
}
