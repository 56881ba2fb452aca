package app.config3

import android.content.Context
import app.devices.DeviceCoordinator
import app.devices.autoConnect
import app.devices.connectReader
import app.feedback.FeedbackFactory
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import rfid.reader.ConnectionState
import rfid.reader.TransportType
import kotlin.time.Duration.Companion.seconds

private fun DeviceCoordinator.noop() {
}

fun DeviceCoordinator.setUp(context: Context) {
    FeedbackFactory.init(context.applicationContext, this)
    this.noop()
    this.autoConnect()
    this.logDevices()
}

private fun DeviceCoordinator.logDevices() {
    // The scope is local and not kept, so these collectors run until their flows complete.
    val io = CoroutineScope(Dispatchers.IO)
    this.mappedFlow.onEach {
        // A null reader means none is connected and is logged as NONE.
        Logger.info("Current connected reader: ${it?.name ?: "NONE"}")
    }.launchIn(io)

    this.stateFlowA.onEach {
        Logger.info("Available readers: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)

    this.primaryFlow.onEach {
        Logger.info("Barcode scanners: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)

    this.secondaryFlow.onEach {
        Logger.info("Cameras: [${it.joinToString(", ") { it.name }}]")
    }.launchIn(io)
}

fun DeviceCoordinator.connectDirectReader() {
    val io = CoroutineScope(Dispatchers.Default)
    io.launch {
        // Reads stateFlowA once, 3 s after the call. A direct reader that appears later is not
        // connected here.
        delay(3.seconds)
        this@connectDirectReader.stateFlowA.value
            .firstOrNull {
                it.transport == TransportType.DIRECT
            }?.takeIf {
                // Only the first DIRECT reader is checked. Any state other than these two skips
                // the connect.
                it.connectionStateFlow.value in setOf(ConnectionState.AVAILABLE, ConnectionState.DISCONNECTED)
            }?.let {
                this@connectDirectReader.connectReader(it)
            }
    }
}
