/*
 * Sends a one-way request to a printer over a new TCP socket and never reads a reply. Subclasses
 * supply the bytes through getRequestBytes. execute tags the calling thread for traffic
 * statistics, opens a socket to port 9100, writes and flushes the bytes, then closes the stream
 * and the socket. The thread tagger and socket opener can be injected and default to the private
 * singletons below. Any exception, including one thrown by getRequestBytes, is rethrown as
 * SatoException.
 */
package com.galneto.retail.dravavex.printer.sato.transport

import android.net.TrafficStats
import com.galneto.retail.dravavex.printer.sato.SatoException
import java.net.InetAddress
import java.net.Socket
import kotlin.io.use

abstract class RequestWithoutReply(
    private val printerAddress: InetAddress,
    private val registerThreadForSocketUse: (Int) -> Unit = ThreadTagSetter.instance,
    private val createSocket: (InetAddress, Int) -> Socket = SocketOpener.instance
) : Request {

    /**
     * @throws SatoException when something unexpected occurs, most of the cases being network issues
     */
    fun execute() {
        val currentThreadId = Thread.currentThread().id.toInt()
        // The tag is set before the socket is created so its traffic is counted under this
        // thread's id, cut down from Long to Int.
        registerThreadForSocketUse(currentThreadId)

        try {
            createSocket(printerAddress, PRINTER_PORT).use { socket ->
                socket.soTimeout = TIMEOUT

                socket.getOutputStream().use {
                    it.write(getRequestBytes())
                    it.flush()
                }
            }
        } catch (ex: Exception) {
            throw SatoException("I/O error", ex)
        }
    }

    abstract fun getRequestBytes(): ByteArray

    private class SocketOpener private constructor() : (InetAddress, Int) -> Socket {
        companion object {
            val instance = SocketOpener()
        }

        override fun invoke(ipAddress: InetAddress, port: Int): Socket {
            return Socket(ipAddress, port)
        }
    }

    private class ThreadTagSetter private constructor() : (Int) -> Unit {
        companion object {
            val instance = ThreadTagSetter()
        }

        override fun invoke(threadId: Int) {
            TrafficStats.setThreadStatsTag(threadId)
        }
    }

    private companion object ConstantMapper {
        const val PRINTER_PORT = 9100
        const val TIMEOUT = 6000
    }
}
