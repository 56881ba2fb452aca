/*
 * Connects to and disconnects from a serial-attached reader through the SDK's SD_ calls, building
 * on the abstract reader driver. connect() holds connectMutex and runs a fixed sequence: create a
 * Reader bound to the shared messageHandlers, open the port, wake the device and wait for its
 * wake-up message, connect, then hand over to the base class. Any exception in that sequence
 * triggers the same teardown that disconnect() runs, and the exception is rethrown. The `reader`
 * field is set at the start of connect and set to null by teardown.
 */
package com.galneto.retail.drivers.bluebird.rfid.serial

import android.content.Context
import co.kr.veldazo.sled.Reader
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.AbstractReaderDeviceDriver
import com.galneto.retail.drivers.bluebird.rfid.handlers.sdWakeUpMessageHandler
import com.galneto.retail.drivers.bluebird.rfid.internal.checkSDResult
import com.galneto.retail.hal.rfid.DisconnectEvent
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@ExperimentalCoroutinesApi
class SerialReaderDeviceDriver(
    context: Context,
    suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>,
    name: String = "RFR90x",
) : AbstractReaderDeviceDriver<Reader>(context, suppliedFirmwares, name, Transport.DIRECT, "00:00:00:00:00:00") {

    override suspend fun connect() {
        connectMutex.withLock {
            try {
                Timber.v("Connecting to serial device...")
                // The reader must be created first because every later SD_ call in connect goes
                // through sdkReader.
                initReader()
                verifyConnectState()
                if (!sdkReader.SD_Open()) throw CommunicationException("Could not open the serial reader")

                Timber.v("Wakeup serial device...")
                sdWakeUp()
                delay(SDK_CALL_DELAY)

                Timber.v("sdConnect serial device...")
                sdConnect()
                delay(SDK_CALL_DELAY)

                // The base class connect runs only after the serial link is up, so it is never
                // reached if any earlier step throws.
                super.connect()
            } catch (exception: Exception) {
                Timber.e("connect() failed -> ${exception.message}")
                // Teardown before rethrowing means the next connect does not start with a
                // half-opened reader.
                cleanupReader()
                throw exception
            }
        }
    }

    override suspend fun disconnect() {
        connectMutex.withLock {
            cleanupReader()
        }
    }

    private fun cleanupReader() {
        Timber.v("disconnect")
        // This must run before `reader` is set to null, because sdDisconnect reads `reader` to
        // decide whether to call SD_Disconnect.
        sdDisconnect()
        resetState()
        reader = null
    }

    private suspend fun initReader() {
        withContext(dispatcher) {
            // The shared messageHandlers are passed in here, so handlers registered later (such as
            // the wake-up one) receive this reader's messages.
            reader = Reader.getReader(context, messageHandlers)
        }
    }

    private suspend fun sdConnect() {
        withContext(dispatcher) {
            Timber.v("sdConnect")

            // Connect state 1 means the serial link is already up
            if (sdkReader.SD_GetConnectState() == 1) {
                Timber.i("Reader is already connected")
                return@withContext
            }

            var sdResult = sdkReader.SD_Connect()
            Timber.v("SD_Connect sdResult=$sdResult")
            // On result -32 the connect is retried once after a short pause
            if (sdResult == -32) {
                Timber.v("Will retry SD_Connect in a bit...")
                delay(200.milliseconds)
                sdResult = sdkReader.SD_Connect()
                Timber.v("SD_Connect sdResult=$sdResult")
            }
            checkSDResult(sdResult)
        }
    }

    private suspend fun sdWakeUp() {
        Timber.v("sdWakeUp")

        // If the link is already up, the wake-up is skipped, so no handler waits for a message.
        if (sdkReader.SD_GetConnectState() == 1) {
            Timber.i("Reader is already connected")
            return
        }

        try {
            // If no wake-up message resumes the coroutine within 10 seconds, the wait is cancelled
            // and reported as a CommunicationException.
            withTimeout(10.seconds) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val handler = sdWakeUpMessageHandler(continuation)
                    // The unregister callback is attached before registering so the handler is
                    // removed once it completes.
                    handler.invokeOnCompletion { messageHandlers.unregisterHandler(handler) }
                    // The handler is registered before SD_Wakeup is called, so a wake-up message
                    // that arrives immediately is still caught.
                    messageHandlers.registerHandler(handler)

                    val sdResult = sdkReader.SD_Wakeup()

                    Timber.v("SD_Wakeup sdResult=$sdResult")
                    checkSDResult(sdResult)
                }
            }
        } catch (cancellationException: TimeoutCancellationException) {
            throw CommunicationException(cancellationException)
        }
    }

    private fun sdDisconnect() {
        Timber.v("sdDisconnect")
        // Connect state 0 counts as disconnected, and any other state leads to SD_Disconnect.
        if (reader != null && reader!!.SD_GetConnectState() != 0) {
            val sdResult = reader?.SD_Disconnect()
            // This is launched on scope because sdDisconnect does not suspend, so the
            // DisconnectEvent is emitted asynchronously.
            scope.launch { eventFlow.emit(DisconnectEvent) }
            Timber.v("SD_Disconnect sdResult=$sdResult")
        } else {
            Timber.i("Reader is already disconnected")
        }
    }
}
