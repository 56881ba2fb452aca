/*
 * Serves a fake SATO printer on the loopback address for tests. One daemon thread accepts
 * connections one at a time. From each request's first three bytes it either replies with the
 * current status line or stores the whole request.
 */
package com.galneto.retail.dravavex.printer.sato

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A printer listening on the loopback address at the SBPL port: it answers status requests with
 * [statusLine] and keeps every other request it receives in [received].
 */
class LoopbackSatoPrinter : Closeable {
    val address: InetAddress = InetAddress.getLoopbackAddress()
    val received = CopyOnWriteArrayList<ByteArray>()
    @Volatile var statusLine = "PS0,RS0,RE0,PE0,EN00,BT0,Q000000"
    /**
     * The port is fixed, so only one instance can be bound at a time; each one must be closed
     * before the next is made.
     */
    private val server = ServerSocket(SatoConfig.SBPL_PORT_TCP, 5, address)

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once close shuts the socket, which ends the loop and with it the
                // thread.
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val input = it.getInputStream()
                    val request = ByteArrayOutputStream()
                    val head = ByteArray(3)
                    // readNBytes may return fewer than three bytes if the client closes early;
                    // only those n bytes are kept.
                    val n = input.readNBytes(head, 0, 3)
                    request.write(head, 0, n)
                    if (head.contentEquals(byteArrayOf(0x12, 0x50, 0x47))) {
                        it.getOutputStream().write("\u0002$statusLine\u0003".toByteArray())
                        it.getOutputStream().flush()
                    } else {
                        input.transferTo(request)
                        received.add(request.toByteArray())
                    }
                }
            }
        }
    }

    override fun close() = server.close()
}
