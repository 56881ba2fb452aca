/*
 * Extension functions on the device coordinator set up reader handling. setUp adds audio feedback
 * built from the application context, turns on automatic connection of directly attached readers
 * and starts logging. The logging collects four device flows on a background scope and writes each
 * new value. connectDirectReader waits, then connects the first direct reader if it is free.
 */
package app.config3

import android.content.Context
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import com.galneto.retail.hal.addReaderConnectAudioFeedback
import com.galneto.retail.hal.autoConnectDirectTransportReadersWhenAttached as autoConnect
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.camera.Camera
import com.galneto.retail.hal.connectToSingleReader as connectReader
import com.galneto.retail.hal.feedback.FeedbackModule
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.galneto.retail.hal.rfid.driver.ConnectionState
import com.galneto.retail.hal.rfid.driver.Transport as TransportType
import kotlin.time.Duration.Companion.seconds

private fun DeviceCoordinator.noop() {
}

fun DeviceCoordinator.setUp(context: Context) {
    this.addReaderConnectAudioFeedback(FeedbackModule.createDeviceFeedback(context.applicationContext, this))
    this.noop()
    this.autoConnect()
    this.logDevices()
}

private fun DeviceCoordinator.logDevices() {
    val io = CoroutineScope(Dispatchers.IO)
    // Each collector runs as long as its scope lives and logs every new value, writing NONE when
    // no reader is connected.
    this.connectedRFIDReader.onEach {
        Logger.info("Current connected reader: ${it?.name ?: "NONE"}")
    }.launchIn(io)

    this.discoveredRfidReaders.onEach {
        Logger.info("Available readers: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)

    // Both collectors read the same device list and keep only scanners or cameras, so each change
    // to the list logs both types.
    this.connectedDevices.map { it.filterIsInstance<BarcodeScanner>() }.onEach {
        Logger.info("Barcode scanners: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)

    this.connectedDevices.map { it.filterIsInstance<Camera>() }.onEach {
        Logger.info("Cameras: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)
}

fun DeviceCoordinator.connectDirectReader() {
    val io = CoroutineScope(Dispatchers.Default)
    io.launch {
        delay(3.seconds)
        // Reads the discovered list only once, after the delay, so a direct reader found later is
        // not connected by this call.
        this@connectDirectReader.discoveredRfidReaders.value
            .firstOrNull {
                it.transport == TransportType.DIRECT
            }?.takeIf {
                // Readers in any other connection state are skipped, and so is the case where no
                // direct reader was found.
                it.connectionState.value in setOf(ConnectionState.AVAILABLE, ConnectionState.DISCONNECTED)
            }?.let {
                this@connectDirectReader.connectReader(it)
            }
    }
}
