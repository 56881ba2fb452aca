/*
 * Kills one tag by EPC and suspends until the reader reports the result. killTag registers a
 * completion listener and an error listener, blinks the LED, then sends the kill packet. Whichever
 * outcome arrives first removes the listeners and resumes or fails the coroutine. The
 * removeListeners override puts the LED back to steady on whenever listeners are removed, so
 * completion, failure and cancellation all restore it.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.TagKillExceptionExtensions.toTagAccessException
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.listeners.ForceKillEpcCompletedPacketListener
import com.galneto.retail.idreader.packets.ForceKillEpcPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.rfid.ForceKillEpcStatus
import com.galneto.retail.idreader.user.LedMode
import com.galneto.retail.rfid.util.uintOf
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TagKillHandler(connection: Connection) : BasePacketHandler(connection) {
    // sets the LED back to steady on before the listeners are removed
    override fun removeListeners(listeners: List<BaseListener>) {
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
        } catch (e: IOException) {
            // Restoring the LED is best effort; the listeners are removed regardless.
        }
        super.removeListeners(listeners)
    }

    suspend fun killTag(epc: ByteArray, params: KillParameters) = suspendCancellableCoroutine<Unit> { cont ->
        lateinit var listeners: List<BaseListener>
        // Declared before it is assigned because both callbacks remove the same listener list they
        // belong to.
        listeners = addListeners(
            ForceKillEpcCompletedPacketListener { _, packet ->
                removeListeners(listeners)
                if (packet.status == ForceKillEpcStatus.SUCCESS) {
                    cont.resume(Unit)
                } else {
                    // Any status other than SUCCESS is mapped to a tag access exception, so the
                    // caller sees the reader's specific kill failure.
                    cont.resumeWithException(packet.status.toTagAccessException())
                }
            },
            ErrorPacketListener { _, packet ->
                connection.sendPacket(SetUserLedModePacket(LedMode.ON))
                cont.failContinuation(RFIDReaderDeviceDriverException(packet.toString()), listeners)
            }
        )
        // Only IOException from sending is caught. failContinuation removes the listeners, which
        // resets the LED, because blinking may already have been set.
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            // The kill password is converted with uintOf and passed to the packet as a Long.
            connection.sendPacket(ForceKillEpcPacket(epc, uintOf(params.killPassword).toLong()))
        } catch (e: IOException) {
            cont.failContinuation(RFIDReaderDeviceDriverException(e), listeners)
        }
        // Registered after the packets are sent; on cancellation the listeners are dropped and the
        // override resets the LED.
        cont.invokeOnCancellation { removeListeners(listeners) }
    }
}
