package com.galneto.retail.dravavex.printer.sato.transport

import android.net.TrafficStats
import com.galneto.retail.dravavex.printer.sato.SatoException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.nio.charset.StandardCharsets
import kotlin.io.use

abstract class RequestReply<T : Response>(
    private val printerAddress: InetAddress,
    private val registerThreadForSocketUse: (Int) -> Unit = ThreadTagSetter.instance,
    private val createSocket: (InetAddress, Int) -> Socket = SocketOpener.instance
) : Request {

    /**
     * @throws SatoException when something unexpected occurs, most of the cases being network issues
     */
    fun execute(): T {
        // The id is narrowed to Int because TrafficStats tags are Int. It is set before the socket
        // exists, so the socket's traffic carries this thread's tag.
        val currentThreadId = Thread.currentThread().id.toInt()
        registerThreadForSocketUse(currentThreadId)

        try {
            // The socket connects inside this call, before soTimeout is set, so TIMEOUT limits
            // reads only and not the connect.
            return createSocket(printerAddress, PRINTER_PORT).use { socket ->
                socket.soTimeout = TIMEOUT
                sendRequest(socket)
                val response = readResponse(socket)
                return response.use {
                    parseResponse(it.toString(StandardCharsets.UTF_8.name()))
                }
            }
        } catch (ex: IOException) {
            throw SatoException("I/O error", ex)
        } catch (ex: Exception) {
            throw SatoException("Unexpected error", ex)
        }
    }

    /**
     * @throws SatoException in case the obtained response could not be represented as
     * a [Response] object.
     */
    abstract fun parseResponse(rawResponse: String): T

    abstract fun getRequestBytes(): ByteArray

    private fun sendRequest(socket: Socket) {
        socket.getOutputStream().apply {
            write(getRequestBytes())
            flush()
        }
    }

    /**
     *  Read the response from printer and validate the response start
     *  @return a [ByteArrayOutputStream] containing the response.
     *  @throws SatoException when the response does not match the expected format.
     */
    private fun readResponse(socket: Socket): ByteArrayOutputStream {
        val inputStream = socket.getInputStream()
        var intReadByte = inputStream.read()

        // check the first received character. If it is an expected byte
        // (STX = 2), start gathering the entire response until the ETX byte (3).
        when (intReadByte) {
            0x02 -> {
                val response = ByteArrayOutputStream()
                // STX and ETX are both kept, so bytes 02 41 03 give a three-byte buffer. If the
                // stream ends before ETX, the partial data is returned.
                while (intReadByte != -1) {
                    response.write(intReadByte)
                    // Any bytes after ETX stay unread.
                    if (intReadByte == 0x03) break
                    intReadByte = inputStream.read()
                }
                return response
            }
            else -> throw SatoException(
                "Unexpected start of response! Expected \"${0x02}\", but got $intReadByte"
            )
        }
    }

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
        /**
         * In milliseconds: a read waiting more than 6 s throws an IOException.
         */
        const val TIMEOUT = 6000
    }
}
