/*
 * Provides listener bookkeeping for reader drivers and a suspending request/reply call.
 * sendCommands registers a ReplyListener before sending, then sends each command packet in order.
 * The listener hands each matching packet to its command's callback and records its class. Once
 * every expected class has been seen, it removes itself and resumes the caller. If sending throws
 * IOException, or the caller is cancelled, the listener is also removed; the IOException makes the
 * call throw a driver exception.
 */
package app.reader.bluetooth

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

/**
 * Base class for drivers that send commands to the reader and correlate the packets it
 * answers with. [sendCommands] installs a temporary listener and resumes once a reply of
 * every expected type was received.
 */
abstract class CommandDriver(
    protected val connection: DeviceConnection,
) {

    /**
     * This pairs a packet to send with the reply class that satisfies it and a callback that runs
     * on that reply.
     */
    protected data class Command(
        val sendable: SendablePacket,
        val expectedReply: KClass<*>,
        val handleReply: (ReceivablePacket) -> Unit,
    )

    protected open fun removeListeners(listeners: List<BaseListener>) {
        listeners.forEach(connection::removeListener)
    }

    /**
     * The returned list is what callers later pass to removeListeners.
     */
    protected fun addListeners(vararg listeners: BaseListener): List<BaseListener> {
        val listenerList = listeners.toList()
        listenerList.forEach(connection::addListener)
        return listenerList
    }

    /**
     * This removes the listeners before resuming, so no reply can reach a continuation that has
     * already failed.
     */
    protected fun failPending(
        continuation: CancellableContinuation<Unit>,
        exception: RFIDReaderDeviceDriverException,
        listeners: List<BaseListener>,
    ) {
        removeListeners(listeners)
        continuation.resumeWithException(exception)
    }

    protected suspend fun sendCommands(vararg commands: Command) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val received = ArrayList<KClass<*>>()
            // lateinit lets the catch block and the cancellation handler reach the listener that
            // is created inside the same lambda.
            lateinit var replyListener: AnyPacketListener

            // The listener is added before any packet is sent, so a reply that arrives at once is
            // still seen.
            replyListener = ReplyListener(
                commands = commands,
                received = received,
                continuation = continuation,
                onComplete = ::removeListeners
            ).also { listener ->
                listener.listeners = addListeners(listener)
            }

            try {
                // Commands are sent in array order, and an IOException skips the rest of the
                // commands.
                commands.forEach { command -> connection.send(command.sendable) }
            } catch (e: IOException) {
                failPending(
                    continuation,
                    RFIDReaderDeviceDriverException(e),
                    (replyListener as ReplyListener).listeners
                )
            }

            // On cancellation the listener is removed, so it does not outlive the suspended call.
            continuation.invokeOnCancellation {
                removeListeners((replyListener as ReplyListener).listeners)
            }
        }
    }

    /** Hands each matching reply to its command and resumes once every expected reply type arrived. */
    private class ReplyListener(
        private val commands: Array<out Command>,
        private val received: ArrayList<KClass<*>>,
        private val continuation: CancellableContinuation<Unit>,
        private val onComplete: (List<BaseListener>) -> Unit,
    ) : AnyPacketListener {
        lateinit var listeners: List<BaseListener>

        override fun onPacketReceived(device: Device, packet: Packet) {
            // Only the first command whose expected class matches gets the packet. Packets that
            // match no command are ignored but still trigger the completion check.
            commands.firstOrNull { command ->
                command.expectedReply.isInstance(packet)
            }?.apply {
                handleReply(packet as ReceivablePacket)
                received.add(packet::class)
            }

            // Duplicates in received do not matter. For example, with expected [A, B], received
            // [A] keeps waiting, and [A, A, B] completes.
            if (received.containsAll(commands.map { it.expectedReply })) {
                onComplete(listeners)
                continuation.resume(Unit)
            }
        }
    }
}
