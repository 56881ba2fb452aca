package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.listeners.AnyPacketListener
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.packets.Packet
import com.galneto.retail.idreader.packets.ReceivablePacket
import com.galneto.retail.idreader.packets.SendablePacket
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class BasePacketHandler(protected val connection: Connection) {

    /**
     * One command: the packet to send, the reply type that completes it, and the handler run on
     * each matching reply.
     */
    protected data class ReaderCommand<R : ReceivablePacket>(val sendable: SendablePacket, val expectedReply: KClass<R>, val handleReply: (ReceivablePacket) -> Unit)

    protected open fun removeListeners(listeners: List<BaseListener>) {
        listeners.forEach(connection::removeListener)
    }

    /**
     * The cast lets any continuation be failed. Its value type does not matter because only an
     * exception is delivered.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun failContinuation(
        continuation: CancellableContinuation<*>,
        exception: com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException,
        listeners: List<BaseListener>
    ) {
        removeListeners(listeners)
        (continuation as CancellableContinuation<Any>).resumeWithException(exception)
    }

    @JvmName("failThisContinuation")
    protected fun CancellableContinuation<*>.failContinuation(
        exception: com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException,
        listeners: List<BaseListener>
    ) = failContinuation(this, exception, listeners)

    /**
     * Add multiple packet listeners to listen for replies on the packets earlier sent.
     *
     * @param listeners a vararg of the listeners to add
     */
    protected fun addListeners(vararg listeners: BaseListener): List<BaseListener> =
        listeners.toList().also { it.forEach(connection::addListener) }


    /**
     * Send the commands to the IDReader. These commands are coupled with a return packet and a
     * handler that is applied to the packet that is returned
     */
    protected suspend fun sendCommands(vararg commands: ReaderCommand<*>) = suspendCancellableCoroutine<Unit> { continuation ->
        lateinit var listeners: List<BaseListener>
        // Holds the concrete class of every handled reply, duplicates included. Completion only
        // checks that each expected type is present.
        val replies = arrayListOf<KClass<*>>()

        // Collects the expected replies and resumes once a reply has been found for every command
        val listener = object : AnyPacketListener {
            override fun onPacketReceived(dev: Device, packet: Packet) {
                // Check if the received packet is the one that we expect
                commands.firstOrNull { command -> command.expectedReply.isInstance(packet) }?.also { command ->
                    command.handleReply(packet as ReceivablePacket)
                    replies.add(packet::class)
                }

                // With an empty command array this is already true, but it only resumes once some
                // packet arrives.
                if (replies.containsAll(commands.map(ReaderCommand<*>::expectedReply))) {
                    // The listener is removed before resuming, because a later matching packet
                    // would otherwise resume the same continuation twice.
                    removeListeners(listeners)
                    continuation.resume(Unit)
                }
            }
        }
        // Registered before any packet is sent so that a fast reply is not missed.
        listeners = addListeners(listener)

        try {
            for (command in commands) {
                connection.sendPacket(command.sendable)
            }
        } catch (ex: IOException) {
            // Commands after the failing one are not sent.
            failContinuation(continuation, com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException(ex), listeners)
        }

        continuation.invokeOnCancellation { removeListeners(listeners) }
    }
}
