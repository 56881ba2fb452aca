package app.devices

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.logging2.Logger
import app.settings.ReaderSettings
import events.HalReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import rfid.reader.ConnectionState
import rfid.reader.TransportType

/**
 * Connects only when there is no current reader or the current one is Bluetooth. Only the first
 * DIRECT reader in the list is tried.
 */
fun DeviceCoordinator.autoConnect() {
    val onIdle: () -> Unit = {
        mappedFlow.value.let { directRfidReader: HalReader? -> // Runs on a process lifecycle event and whenever the reader list changes; (re)connects the single direct RFID reader.
            if (directRfidReader == null || directRfidReader.transport == TransportType.BLUETOOTH) {
                val connectableReader = stateFlowA.value.firstOrNull { it.transport == TransportType.DIRECT }
                // Only AVAILABLE or DISCONNECTED readers are connected. A reader that is
                // connecting, configuring or connected is left alone, because connectReader would
                // disconnect it instead.
                if (connectableReader != null && connectableReader.connectionStateFlow.value in setOf(ConnectionState.AVAILABLE, ConnectionState.DISCONNECTED)) {
                    Logger.debug("Try to (re)connect to single RFID reader ${connectableReader.name}")
                    connectReader(connectableReader)
                }
            }
        }
    }
    ProcessLifecycleOwner.get().apply {
        lifecycleScope.launch { lifecycle.a(object : DefaultLifecycleObserver { override fun b(owner: LifecycleOwner) { super.b(owner) ; onIdle() } }) }
    }
    // Each emitted reader list re-runs the check.
    stateFlowA.onEach { onIdle() }.launchIn(CoroutineScope(Dispatchers.b()))
}

/** Connect to (and disconnect from automatically any other connected reader). */
fun DeviceCoordinator.connectReader(reader: HalReader) {
    // The stored last connected reader is cleared on every call, whether this call ends up
    // connecting or disconnecting.
    resetConnections()
    if (reader != mappedFlow.value) mappedFlow.value?.disconnect()
    // Calling this on a reader that is connecting, configuring or connected toggles it off. It is
    // disconnected and nothing else is connected.
    if (reader.connectionStateFlow.value in setOf(ConnectionState.CONNECTING, ConnectionState.CONFIGURING, ConnectionState.CONNECTED)) reader.disconnect()
    else {
        // Before connecting, every listed reader that is still active is disconnected, so only the
        // target is left connecting.
        stateFlowA.value.forEach { otherReader ->
            if (otherReader.connectionStateFlow.value in setOf(ConnectionState.CONNECTING, ConnectionState.CONFIGURING, ConnectionState.CONNECTED)) otherReader.disconnect()
        }
        Logger.debug("Connecting ${reader.name} ...")
        reader.connect()
    }
}

/**
 * Notifies caller of changed connection state of any connectable reader. Caller can be notified whether any reader is:
 *  - currently connecting (onConnecting), or
 *  - no reader is connecting (onIdle).
 *
 *  Also watches for new Bluetooth readers.
 */
fun DeviceCoordinator.observeConnectionState(onConnecting: () -> Unit, onIdle: () -> Unit) {
    val collectingScopeRoot = CoroutineScope(Dispatchers.b())
    var collectingScopeForChildren = CoroutineScope(Dispatchers.b())
    // Keyed by reader name; entries of readers no longer listed are dropped on each list change.
    val markedReadersConnectionState = ConcurrentHashMap<String, ConnectionState>() // thread safe map
    stateFlowA.onEach { connectableReaderList ->
        // Cancel collecting for old readers, as these don't exist anymore and create a new coroutineScope, so it can be cancelled when we observe new readers.
        collectingScopeForChildren.cancel()
        collectingScopeForChildren = CoroutineScope(Dispatchers.b())
        markedReadersConnectionState.keys.retainAll(connectableReaderList.filter { it.transport == TransportType.BLUETOOTH }.map { it.name }.toSet())

        // Only Bluetooth readers are observed, so direct readers never trigger onConnecting.
        for (connectableReader in connectableReaderList) {
            if (connectableReader.transport == TransportType.BLUETOOTH) {
                connectableReader.connectionStateFlow.onEach { readerConnectionState: ConnectionState ->
                    markedReadersConnectionState[connectableReader.name] = readerConnectionState
                    // Fires on every state emission, so onIdle or onConnecting may repeat.
                    if (markedReadersConnectionState.values.any { it == ConnectionState.CONNECTING || it == ConnectionState.CONFIGURING }) onConnecting()
                    else onIdle()
                }.launchIn(collectingScopeForChildren)
            }
        }
    }.launchIn(collectingScopeRoot)

    FlowKt.s(mappedFlow).onEach {
        // A change of the current reader always reports idle.
        onIdle()
    }.launchIn(collectingScopeRoot)
}

fun DeviceCoordinator.resetConnections() {
    ReaderSettings().let { it.setLastConnectedReader(null) }
}
