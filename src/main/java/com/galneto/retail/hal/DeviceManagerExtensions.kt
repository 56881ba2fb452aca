/*
 * Extension functions on DeviceManager that tie RFID reader connections to the process lifecycle
 * and to reader flows: connect and disconnect sounds, preferring direct-transport readers,
 * remembering and periodically reconnecting the last Bluetooth reader, disconnecting in the
 * background, and connection-state callbacks. Most functions start collectors in IO scopes they
 * create themselves and never cancel, so calling one twice adds a second collector. The stored
 * last Bluetooth address is shared state. persistLastConnectedReaderAddress writes it,
 * stopAutoReconnectLastConnectedBluetoothReader clears it, and the reconnect loop reads it.
 * initDeviceManagerExtensions must run before any function that builds a
 * LastConnectedBTReaderStore.
 */
package com.galneto.retail.hal

import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.hal.feedback.DeviceFeedback
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.internal.LastConnectedBTReaderStore
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.capabilities.isFlashingFirmware
import com.galneto.retail.hal.rfid.driver.ConnectionState
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.internal.RFIDReaderModule
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

fun DeviceManager.addReaderConnectAudioFeedback(deviceFeedback: DeviceFeedback) {
    // Null until the first reader connects, so an initial null emission plays no disconnect sound.
    // After that it holds whether the last connected reader's name began with "!D Hand"; only
    // readers without that prefix get a disconnect sound.
    var handHeld: Boolean? = null
    connectedRFIDReader.onEach({
        if (it != null) {
            deviceFeedback(Feedback.CONNECT)
            handHeld = it.name.startsWith("!D Hand")
        } else {
            if (handHeld == false) {
                deviceFeedback(Feedback.DISCONNECT)
            }
        }
    }).launchIn(CoroutineScope(Dispatchers.IO))
}

fun DeviceManager.autoConnectDirectTransportReadersWhenAttached() {
    // A direct reader takes priority over a Bluetooth one. The function acts only when no reader
    // is connected or the connected reader is Bluetooth. It picks the first DIRECT reader that is
    // AVAILABLE or DISCONNECTED, and connectToSingleReader then disconnects the Bluetooth reader.
    fun reconnect() {
        val connectedReader = connectedRFIDReader.value
        if (connectedReader == null || connectedReader.transport == Transport.BLUETOOTH) {
            Timber.v("Try to reconnect to sled RFID reader")
            val reader = discoveredRfidReaders.value.find { it.transport == Transport.DIRECT }
            if (reader != null && setOf(ConnectionState.AVAILABLE, ConnectionState.DISCONNECTED)
                    .contains(reader.connectionState.value)
            ) {
                Timber.i("Reconnect to sled RFID reader ${reader.name}")
                connectToSingleReader(reader)
            }
        }
    }

    val lifecycleOwner = ProcessLifecycleOwner.get()
    // lifecycleScope runs on the main dispatcher, where addObserver must be called.
    lifecycleOwner.lifecycleScope.launch {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                reconnect()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    // Each new discovery list gets a reconnect attempt, so a sled that is attached while the app
    // is resumed is picked up without waiting for onResume.
    discoveredRfidReaders.onEach {
        reconnect()
    }.launchIn(CoroutineScope(Dispatchers.IO))
}

private fun DeviceManager.persistLastConnectedReaderAddress() {
    val lastConnectedBluetoothReaderAddressStore = LastConnectedBTReaderStore(context)
    this.connectedRFIDReader
        .filterNotNull()
        .onEach {
            // A non-Bluetooth connection clears the address, so the reconnect loop stops targeting
            // the previous Bluetooth reader.
            if (it.transport == Transport.BLUETOOTH) {
                lastConnectedBluetoothReaderAddressStore.lastConnectedBluetoothReaderAddress =
                    it.address
            } else {
                lastConnectedBluetoothReaderAddressStore.lastConnectedBluetoothReaderAddress =
                    null
            }
        }
        .launchIn(CoroutineScope(Dispatchers.IO))
}

/**
 * Works as a toggle. If the target is CONNECTING or CONNECTED, it is disconnected. Otherwise every
 * other discovered reader in those states is disconnected first, and then the target connects. The
 * stored Bluetooth address is cleared first, so the periodic reconnect does not fight this manual
 * choice.
 */
fun DeviceManager.connectToSingleReader(reader: RFIDReader) {
    stopAutoReconnectLastConnectedBluetoothReader()

    val oldReader = connectedRFIDReader.value
    // When the target is already the connected reader, this step is skipped and the toggle below
    // disconnects it.
    if (reader != oldReader) {
        connectedRFIDReader.value?.disconnect()
    }

    if (setOf(ConnectionState.CONNECTING, ConnectionState.CONNECTED).contains(reader.connectionState.value)) {
        reader.disconnect()
    } else {
        discoveredRfidReaders.value
            .filter { setOf(ConnectionState.CONNECTING, ConnectionState.CONNECTED).contains(it.connectionState.value) }
            .forEach { it.disconnect() }
        Timber.i("Connecting ${reader.name} ...")
        reader.connect()
    }
}

fun DeviceManager.disconnectReaderWhenAppGoesToBackground() {
    val lifecycleOwner = ProcessLifecycleOwner.get()
    lifecycleOwner.lifecycleScope.launch {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                Timber.v("App to background")
                val connectedReader = connectedRFIDReader.value
                // A reader that is flashing firmware stays connected so the update is not
                // interrupted.
                if (connectedReader != null && !connectedReader.isFlashingFirmware()) {
                    Timber.i("App went to background, disconnect it")
                    connectedRFIDReader.value?.disconnect()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
}

private var appContext: Context? = null

// Application context set by initDeviceManagerExtensions, required by the reader address store
private val context: Context
    get() = checkNotNull(appContext) { "DeviceManager.initDeviceManagerExtensions(context) should be called first!" }

fun initDeviceManagerExtensions(context: Context) {
    // The application context is kept rather than the argument itself, so this process-wide
    // reference does not hold an Activity.
    appContext = context.applicationContext
}

fun DeviceManager.installDriverDecorator(driverDecoratorFactory: (RFIDReaderDeviceDriver) -> RFIDReaderDeviceDriver) =
    RFIDReaderModule.installDriverDecorator(driverDecoratorFactory)

fun DeviceManager.onReaderConnectionStateChanges(
    onConnecting: () -> Unit,
    onIdle: () -> Unit
) {
    val scope = CoroutineScope(Dispatchers.IO)
    var connectionStateChangeScope = CoroutineScope(Dispatchers.IO)
    val connectStatusMap = ConcurrentHashMap<String, ConnectionState>()
    this.discoveredRfidReaders
        .onEach { readers ->
            connectionStateChangeScope.cancel()
            connectionStateChangeScope = CoroutineScope(Dispatchers.IO)
            readers.forEach { reader ->
                if (reader.transport == Transport.BLUETOOTH) {
                    reader.connectionState
                        .onEach {
                            // For example, if A is CONNECTING and B is DISCONNECTED, onConnecting
                            // runs. When A becomes CONNECTED, no entry is CONNECTING, so onIdle
                            // runs.
                            connectStatusMap[reader.name] = it
                            val connectingBTReader =
                                connectStatusMap.values.find { it == ConnectionState.CONNECTING }
                            if (connectingBTReader != null) {
                                onConnecting.invoke()
                            } else {
                                onIdle.invoke()
                            }
                        }
                        .launchIn(connectionStateChangeScope)
                }
            }
        }
        .launchIn(scope)

    // Any reader becoming connected also reports idle, whatever its transport.
    this.connectedRFIDReader
        .filterNotNull()
        .onEach { onIdle.invoke() }
        .launchIn(scope)
}


fun DeviceManager.reconnectLastConnectedBluetoothReader(
    discoveryIntervalMillis: Long
) {
    persistLastConnectedReaderAddress()
    // Starts as true because the observer is added asynchronously and would miss a resume that has
    // already happened.
    var isAppInForeground = true
    val lifecycleOwner = ProcessLifecycleOwner.get()
    lifecycleOwner.lifecycleScope.launch {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                isAppInForeground = false
            }

            override fun onResume(owner: LifecycleOwner) {
                isAppInForeground = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
    val scope = CoroutineScope(Dispatchers.IO)
    var connectJob: Job? = null
    val store = LastConnectedBTReaderStore(context)
    scope.launch {
        while (true) {
            // Cancelling the previous attempt keeps at most one collector that connects by
            // address.
            connectJob?.cancel()
            val lastConnectedBluetoothReaderAddress = store.lastConnectedBluetoothReaderAddress
            val noReaderConnected = connectedRFIDReader.value == null
            // An attempt is made only while the app is in the foreground, no reader is connected
            // and an address is stored. Otherwise the loop just waits another
            // discoveryIntervalMillis.
            if (isAppInForeground && noReaderConnected && lastConnectedBluetoothReaderAddress != null) {
                connectJob = scope.launch {
                    // This connects any discovered reader whose address matches. It keeps
                    // collecting until the next iteration cancels it.
                    discoveredRfidReaders.collect { readers ->
                        readers.find { it.address ==  lastConnectedBluetoothReaderAddress}
                            ?.connect()
                    }
                }

                Timber.i("Trying to reconnect device $lastConnectedBluetoothReaderAddress")
                accept(
                    BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(lastConnectedBluetoothReaderAddress)
                )
            }
            delay(discoveryIntervalMillis)
        }
    }
}

fun DeviceManager.stopAutoReconnectLastConnectedBluetoothReader(){
     // Clearing the address makes the reconnect loop skip its attempts until a Bluetooth reader
     // connects again and the address is persisted.
     LastConnectedBTReaderStore(context).lastConnectedBluetoothReaderAddress = null
}



fun StateFlow<RFIDReader?>.triggerReleaseEvents(): Flow<Unit> {
    // flatMapLatest follows only the newest non-null reader and drops the previous reader's
    // trigger flow. Null emissions are filtered out, so after a disconnect it keeps following the
    // old reader's flow until another reader connects.
    return this.filterNotNull().flatMapLatest { reader -> reader.triggerReleased }
}

fun DeviceManager.uninstallDriverDecorator() = RFIDReaderModule.uninstallDriverDecorator()
