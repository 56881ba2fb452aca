/*
 * Drives a Bluebird reader over Bluetooth. connect() builds an SDK reader, opens it, starts the
 * Bluetooth connect and polls until the link is up before handing over to the base driver.
 * disconnect() and a failed connect() both tear down through cleanup(). A group 2 message handler
 * registered at construction reports link loss, and the disconnecting flag decides whether that
 * loss also goes to onDetached. Both connect and disconnect hold connectMutex, so they do not
 * interleave.
 */
package com.galneto.retail.drivers.bluebird.rfid.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import co.kr.veldazo.sled.BTReader
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.AbstractReaderDeviceDriver
import com.galneto.retail.drivers.bluebird.rfid.handlers.MessageHandler
import com.galneto.retail.drivers.bluebird.rfid.internal.checkBTResult
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A Bluebird reader reached over Bluetooth. [onDetached] is told when the link drops without a
 * disconnect having been asked for.
 */
@SuppressLint("MissingPermission")
class BluetoothReaderDeviceDriver(
    context: Context,
    suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>,
    private val device: BluetoothDevice,
    private val onDetached: (BluetoothReaderDeviceDriver) -> Unit,
) : AbstractReaderDeviceDriver<BTReader>(context, suppliedFirmwares, device.name ?: device.address, Transport.BLUETOOTH, device.address) {

    /**
     * Set before any teardown that was asked for and cleared just before BT_Connect, so only the
     * loss of a connecting or established link counts as unexpected.
     */
    private var disconnecting = false

    init {
        messageHandlers.registerHandler(object : MessageHandler() {
            override fun onMessage2(arg1: Int, arg2: Int, obj: Any?) {
                if (arg1 == MSG_BT_DISCONNECTED) onLinkLost()
            }
        })
    }

    override suspend fun connect() {
        connectMutex.withLock {
            try {
                withContext(dispatcher) {
                    reader = BTReader.getReader(context, messageHandlers)
                    verifyConnectState()
                    if (!sdkReader.SD_Open()) throw CommunicationException("Could not open the Bluetooth reader")
                    disconnecting = false
                    checkBTResult(sdkReader.BT_Connect(address))
                }
                delay(SDK_CALL_DELAY)
                waitForConnection()
                super.connect()
            } catch (exception: Exception) {
                Timber.e("connect() failed -> ${exception.message}")
                // Marked as asked-for so that any link-loss message from here on is not passed to
                // onDetached; the exception, a cancellation included, is rethrown after cleanup.
                disconnecting = true
                cleanup()
                throw exception
            }
        }
    }

    /**
     * BT_Connect returns before the link is up; the connect state tells when it is.
     */
    private suspend fun waitForConnection() {
        // Polls up to 50 times with SDK_CALL_DELAY between tries, so the wait lasts at most 50
        // times that delay before the exception is thrown.
        repeat(50) {
            if (sdkReader.BT_GetConnectState() == STATE_CONNECTED) return
            delay(SDK_CALL_DELAY)
        }
        throw CommunicationException("Bluetooth reader ${device.address} did not connect")
    }

    override suspend fun disconnect() {
        connectMutex.withLock {
            disconnecting = true
            cleanup()
        }
    }

    private fun cleanup() {
        reader?.let {
            // BT_Disconnect is skipped for a link already down. SD_Close and the state reset run
            // regardless, and dropping the reference makes the next connect build a fresh SDK
            // reader.
            if (it.BT_GetConnectState() != STATE_DISCONNECTED) it.BT_Disconnect()
            it.SD_Close()
        }
        resetState()
        reader = null
    }

    /**
     * The link dropped: unless a disconnect was asked for, the connector is told as well.
     */
    internal fun onLinkLost() {
        onDisconnect()
        if (!disconnecting) onDetached(this)
    }

    private companion object {
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTED = 2

        /**
         * Group 2 message telling that the Bluetooth link went down.
         */
        const val MSG_BT_DISCONNECTED = 82
    }
}
