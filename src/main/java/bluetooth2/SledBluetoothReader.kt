/*
 * Drives a Bluebird sled RFID reader over Bluetooth, on top of BluebirdReaderDriver. readTags
 * creates the reader on the handler scope, calls btEnable, opens the SD session, and waits up to
 * ten seconds for a Bluetooth connection before handing off to the base readTags. A shared handler
 * carries reader callbacks. A listener added in init watches connection messages, while btConnect
 * adds a temporary listener for each attempt. cleanupConnection is the teardown path shared by
 * failed reads, explicit disconnect and lost-link callbacks, and it ends by emitting
 * DisconnectEvent.
 */
package bluetooth2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.battery2.CallbackDispatcher
import app.rfid5.BluetoothReader
import driver.bluebird.BluebirdReaderDriver
import events.DisconnectEvent
import io.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds
import rfid.reader.TransportType

class SledBluetoothReader(
    context: Context,
    suppliedFirmwares: Set<Firmware>,
    private val bluetoothDevice: BluetoothDevice,
    private val onDisconnected: (SledBluetoothReader) -> Unit
) : BluebirdReaderDriver<BluetoothReader>(
    context,
    suppliedFirmwares,
    bluetoothDevice.name,
    TransportType.BLUETOOTH,
    bluetoothDevice.address
) {
    private fun releaseReader() {
        connection?.btDisconnect()
    }

    private fun disconnectReader() {
        requireConnection().btEnable()
    }

    private fun resetReader() {
        connection = null
    }

    /**
     * Clearing connection after onDisconnected means repeated calls notify the owner at most once,
     * for example a lost-link callback followed by disconnect. DisconnectEvent is still emitted on
     * every call.
     */
    private fun cleanupConnection() {
        releaseReader()
        closeSd()
        if (connection != null) {
            onDisconnected(this)
            resetReader()
        }

        // The emit is launched because cleanupConnection does not suspend and is also called from
        // reader callbacks.
        coroutineScope.launch {
            stateFlow.emit(DisconnectEvent)
        }
    }

    private suspend fun createReader() {
        withContext(handlerScope) {
            connection = BluetoothReader.getReader(context, handler)
        }
    }

    override suspend fun readTags(){
        withContext(handlerScope) {
            try {
                Logger.debug("Connecting to bluetooth device...")
                createReader()
                disconnectReader()
                openSd()
                btConnect()
                super.readTags()
            }
            catch (exc: Exception) {
                cleanupConnection()
                Logger.error("connect() failed -> " + exc.message)
                throw exc
            }
        }
    }

    override suspend fun disconnect(){
        cleanupConnection()
    }

    private suspend fun btConnect() {
        Logger.debug("btConnect")
        // Connect state 2 means the reader is already connected
        if (requireConnection().btGetConnectState() == 2) {
            Logger.warn("Reader is already connected")
            return
        }

        // BluetoothMessageHandler resumes the continuation. If that takes more than ten seconds,
        // the cancellation handler removes the listener, and the timeout exception reaches the
        // catch in readTags.
        withTimeout(10.seconds) {
            suspendCancellableCoroutine { continuation ->
                val messageHandler = BluetoothMessageHandler(continuation)

                messageHandler.setCompletionBlock {
                    handler.removeListener(messageHandler)
                }

                continuation.invokeOnCancellation {
                    handler.removeListener(messageHandler)
                }

                // The listener is added before btConnect is issued, so an immediate reply is not
                // missed.
                handler.addListener(messageHandler)

                val btResult =  requireConnection().btConnect(bluetoothDevice.address)
                Logger.info("BT_Connect btResult=$btResult")
            }
        }
    }

    private val eventListener = object : CallbackDispatcher() {
        override fun onCode3(msg: Int, arg1: Int, arg2: Any?) {
            // Reader callback message codes
            when (msg) {
                60 -> {
                    Logger.info("SLED_BT_CONNECTION_ESTABLISHED")
                }
                61 -> {
                    Logger.info("SLED_BT_DISCONNECTED")
                }
                62 -> {
                    Logger.info("SLED_BT_CONNECTION_LOST")
                    cleanupConnection()
                }
                63 -> {
                    Logger.info("SLED_BT_ACL_CONNECTED")
                }
                65 -> {
                    Logger.info("SLED_BT_ACL_DISCONNECTED")
                    cleanupConnection()
                }
                53 -> {
                    Logger.info("SLED_BT_BOND_STATE_CHANGED")
                }
                58 -> {
                    Logger.info("SLED_BT_CONNECTION_STATE_CHANGED $arg1")
                    if (arg1 == BluetoothAdapter.STATE_DISCONNECTED){
                        cleanupConnection()
                    }
                }
            }
        }
    }

    init {
        // eventListener is declared above this block, so it is already initialized when it is
        // added here.
        handler.addListener(eventListener)
    }


    companion object {
    }
}
