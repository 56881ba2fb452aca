package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.MemoryBankExtensions.toSDKValue
import com.galneto.retail.drivers.rfid.idhand.util.TagAccessExceptionExtensions.toTagAccessException
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.epcgen2.TagAccessStatus
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.EpcGen2ReadCompletedPacketListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.packets.EpcGen2ReadCompletedPacket
import com.galneto.retail.idreader.packets.EpcGen2ReadObservationPacket
import com.galneto.retail.idreader.packets.EpcGen2ReadPacket
import com.galneto.retail.idreader.packets.ErrorPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.user.LedMode
import com.galneto.retail.rfid.util.uintOf
import com.galneto.retail.rfid.util.wordCountOf
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TagReadHandler(connection: Connection) : BasePacketHandler(connection) {

    /**
     * @param continuation to resume when failed
     * @param readResponses list of all responses we received during the attempts
     */
    private fun failWithLastError(continuation: CancellableContinuation<ByteArray>, readResponses: List<EpcGen2ReadObservationPacket>) {
        // The last observation's status decides the exception. With no observations at all, no tag
        // answered, so a timeout is reported instead.
        continuation.resumeWithException(readResponses
            .map { it.status.toTagAccessException() }
            .lastOrNull() ?: TagTimeoutException("No tag found")
        )
    }

    /**
     * Every path that removes the listeners also tries to set the user LED back to on, undoing the
     * blinking set before the read.
     */
    override fun removeListeners(listeners: List<BaseListener>) {
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
        } catch (e: IOException) {
            // Restoring the LED is best effort; the listeners are removed regardless.
        }
        super.removeListeners(listeners)
    }

    /**
     * Reads a tag on the device in a structured coroutine manner. If the coroutine is cancelled the request will stop/never finish.
     *
     * @param params parameters for the tag read: offset (<b>bits</b>), length (<b>bits</b>) and  memory bank
     * @return tag read data if tag access is successful
     * @throws TagAccessException in case the read fails
     */
    suspend fun readTag(params: ReadParameters): ByteArray = suspendCancellableCoroutine { continuation ->
        lateinit var listeners: List<BaseListener>
        // The collector fills this while the read runs. It is only inspected once the completed
        // packet arrives.
        val observations = ArrayList<EpcGen2ReadObservationPacket>()
        // `listeners` is lateinit because the callbacks below remove the very list they belong to.
        // It is assigned before any packet is sent.
        listeners = addListeners(
            ReadObservationCollector(observations),
            object : EpcGen2ReadCompletedPacketListener {
                override fun onEpcGen2ReadCompletedPacketReceived(device: Device, packet: EpcGen2ReadCompletedPacket) {
                    removeListeners(listeners)

                    // A successful observation wins even if later attempts failed. If several
                    // succeeded, the last one's data is returned.
                    observations.lastOrNull {
                        it.status == TagAccessStatus.NO_ERROR
                    }?.let {
                        continuation.resume(it.data)
                    } ?: failWithLastError(continuation, observations)
                }
            },
            object : ErrorPacketListener {
                override fun onErrorPacketReceived(device: Device, packet: ErrorPacket) {
                    removeListeners(listeners)
                    continuation.resumeWithException(
                        RFIDReaderDeviceDriverException(packet.toString())
                    )
                }
            }
        )
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            // Offset and length arrive in bits but are sent as word counts via `wordCountOf`.
            connection.sendPacket(
                EpcGen2ReadPacket(
                    params.memoryBank.toSDKValue(),
                    wordCountOf(params.offsetBits),
                    wordCountOf(params.lengthBits),
                    // access password as unsigned 32-bit value
                    uintOf(params.accessPassword).toLong()
                )
            )
        } catch (e: IOException) {
            // Read request failed, clean up and notify
            removeListeners(listeners)
            // The IOException is passed on unwrapped, unlike in the write handler.
            continuation.resumeWithException(e)
        }
        // Cancellation also removes the listeners, which restores the LED.
        continuation.invokeOnCancellation {
            removeListeners(listeners)
        }
    }

}
