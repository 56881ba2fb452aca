package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.MemoryBankExtensions.toSDKValue
import com.galneto.retail.drivers.rfid.idhand.util.TagAccessExceptionExtensions.toTagAccessException
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.epcgen2.TagAccessStatus
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.EpcGen2WriteCompletedPacketListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.packets.EpcGen2WriteCompletedPacket
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket
import com.galneto.retail.idreader.packets.EpcGen2WritePacket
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

internal class TagWriteHandler(connection: Connection) : BasePacketHandler(connection) {

    /**
     * @param continuation to resume when failed
     * @param writeAttempts list of all responses we received during the attempts
     */
    private fun failWithLastError(continuation: CancellableContinuation<ByteArray>, writeAttempts: List<EpcGen2WriteObservationPacket>) {
        // The last observation's status decides the exception. With no observations, only a
        // generic tag access failure is reported.
        continuation.resumeWithException(writeAttempts
            .map { it.status.toTagAccessException() }
            .lastOrNull() ?: TagAccessException("Unknown reason")
        )
    }

    /**
     * Every path that removes the listeners also tries to set the user LED back to on, undoing the
     * blinking set before the write.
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
     * Write a tag on the device in a structured coroutine manner. If the coroutine is cancelled the request will stop/never finish.
     *
     * @param params parameters for the tag write: offset (<b>bits</b>), data and  memory bank
     * @return packet data of the successful write observation
     * @throws TagAccessException in case the write fails
     */
    suspend fun writeTag(params: WriteParameters): ByteArray = suspendCancellableCoroutine { continuation ->
        lateinit var listeners: List<BaseListener>
        val observations = ArrayList<EpcGen2WriteObservationPacket>()
        // `listeners` is lateinit because the callbacks below refer to their own list. It is
        // assigned before any packet is sent.
        listeners = addListeners(
            WriteObservationCollector(observations),
            object : EpcGen2WriteCompletedPacketListener {
                override fun onEpcGen2WriteCompletedPacketReceived(device: Device, packet: EpcGen2WriteCompletedPacket) {
                    removeListeners(listeners)

                    // A successful observation wins even if later attempts failed. If several
                    // succeeded, the last one's packet data is returned.
                    observations.lastOrNull {
                        it.status == TagAccessStatus.NO_ERROR
                    }?.let {
                        continuation.resume(it.packetData)
                    } ?: failWithLastError(continuation, observations)
                }
            },
            object : ErrorPacketListener {
                override fun onErrorPacketReceived(device: Device, packet: ErrorPacket) {
                    // This path turns the LED back on here itself, then fails through
                    // `failContinuation` instead of the overridden `removeListeners`.
                    connection.sendPacket(SetUserLedModePacket(LedMode.ON))
                    failContinuation(continuation, RFIDReaderDeviceDriverException(packet.toString()), listeners)
                }
            }
        )
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            // Only the offset is converted from bits to words. The data bytes are sent as given.
            connection.sendPacket(
                EpcGen2WritePacket(
                    params.memoryBank.toSDKValue(),
                    wordCountOf(params.offsetBits),
                    params.data,
                    // access password as unsigned 32-bit value
                    uintOf(params.accessPassword).toLong()
                )
            )
        } catch (e: IOException) {
            // Unlike reads, the IOException is wrapped in RFIDReaderDeviceDriverException.
            failContinuation(continuation, RFIDReaderDeviceDriverException(e), listeners)
        }
        // Cancellation also removes the listeners, which restores the LED.
        continuation.invokeOnCancellation {
            removeListeners(listeners)
        }
    }

}
