/*
 * Finds SATO printers on the local network by broadcasting one UDP discovery datagram and
 * collecting replies as a cold Flow. discover resolves the broadcast address, sends the packet
 * from a fresh socket, then loops on receiveResponse and emits each parsed printer. Errors are
 * wrapped in SatoException, except those thrown while a printer is being emitted.
 */
package app.printer.discovery

import android.net.TrafficStats
import app.factory2.SatoPrinter
import com.galneto.retail.dravavex.printer.sato.SatoException
import timber.log.Timber
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.MulticastSocket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SatoPrinterDiscovery @JvmOverloads constructor(
    private val broadcastAddressProvider: WifiBroadcastResolver,
    private val registerThreadForSocketUse: (Int) -> Unit = { TrafficStats.setThreadStatsTag(it) },
    private val createSocket: () -> MulticastSocket = { MulticastSocket(null) }
) {

    private companion object {
        /**
         * The discovery packet: the byte 0x01 followed by the characters "LA".
         */
        private val discoveryPacket = byteArrayOf(0x01, 0x4c, 0x41)

        fun getPacketBytes(): ByteArray = discoveryPacket
    }

    /**
     * Receive and parse a SATO response.
     */
    private fun receiveResponse(udpSocket: DatagramSocket): SatoPrinter? {
        return try {
            // Replies are read into a 64-byte buffer, so a longer datagram is truncated; parsing
            // sees the whole buffer whatever the received length.
            val inFrame = DatagramPacket(ByteArray(64), 0, 64)
            udpSocket.receive(inFrame)
            val bytes = inFrame.data
            val response = SatoBroadcastResponse.parse(bytes)
            val ipAddress = response.ipAddress
            val ipAsText = ipAddress.hostAddress
            Timber.i("Discovered printer ${response.printerInfo} ${response.dpi}dpi at $ipAsText")
            SatoPrinter(
                model = response.printerInfo,
                port = response.dpi,
                address = response.ipAddress
            )
        } catch (e: Exception) {
            // A receive timeout or a parse failure becomes null, which the caller counts as a
            // miss.
            Timber.w("$e")
            null
        }
    }

    /**
     * Discover SATO printers.
     */
    fun discover(): Flow<SatoPrinter> = flow {
        // Runs before any socket work, so this thread's socket traffic is tagged with its thread
        // id.
        registerThreadForSocketUse(Thread.currentThread().id.toInt())

        var emitting = false
        try {
            val address = broadcastAddressProvider.getBroadcastAddress()?:throw SatoException("Unable to get broadcast address")
            return@flow createSocket().use { socket ->
                val outFrame =
                    DatagramPacket(getPacketBytes(), 0, getPacketBytes().size, address, 19541)

                socket.broadcast = true
                // Each receive blocks for at most 6000 ms, so on a silent network discovery ends
                // after ten misses, about 60 seconds.
                socket.soTimeout = 6000

                socket.send(outFrame)

                // Keep receiving until ten receives have yielded no printer
                val timeoutLoop = 10
                // A found printer never resets this counter, so the loop stops after ten misses in
                // total, not ten in a row.
                var timeouts = 0
                do {
                    val printer = receiveResponse(socket)
                    when (printer) {
                        null -> timeouts++
                        else -> {
                            emitting = true
                            emit(printer)
                            emitting = false
                        }
                    }
                } while (timeouts < timeoutLoop)
            }
        } catch (e: SatoException) {
            throw e
        } catch (e: Exception) {
            // An exception raised during emit comes from the downstream collector, so it is
            // rethrown unchanged rather than wrapped.
            if (emitting) throw e
            throw SatoException("SATO discovery error: ${e.message}", e)
        }
    }
}
