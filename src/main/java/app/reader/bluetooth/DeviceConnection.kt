/*
 * Opens an RFCOMM link to a Bluetooth device over the Serial Port Profile and feeds it into the
 * Device base class. connect opens the socket, stores its streams and starts a reader coroutine
 * that passes each chunk of bytes to onDataReceived. send queues packet writes that run one at a
 * time on IO. The closed flag is shared by connect, close, send and the reader loop, and
 * awaitDisconnect registers a callback that runs and then closes the connection when the base
 * class reports a disconnect.
 */
package app.reader.bluetooth

import android.bluetooth.BluetoothDevice
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.exceptions.PacketParseException
import com.galneto.retail.idreader.listeners.OnDisconnectedListener
import com.galneto.retail.idreader.packets.ButtonEventPacket
import com.galneto.retail.idreader.packets.PowerStatePacket
import com.galneto.retail.idreader.packets.SendablePacket
import com.galneto.retail.idreader.packets.UserLedModePacket
import io.Logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceConnection(
    private val bluetoothDevice: BluetoothDevice,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
) : Device(dispatcher.asExecutor()) {
    private lateinit var inputStream: InputStream
    private lateinit var outputStream: OutputStream
    private var closed: Boolean = false
    /**
     * limitedParallelism(1) lets at most one write run at a time, so queued packets never
     * interleave their bytes on the stream.
     */
    private val writeDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    private fun startReading(): Job {
        return scope.launch(Dispatchers.IO) {
            val data = ByteArray(1024)
            var bytesRead: Int
            try {
                while (!closed) {
                    bytesRead = inputStream.read(data)
                    // -1 means the remote end closed the stream; zero-byte reads are skipped
                    // without calling the parser.
                    if (bytesRead == -1) break
                    if (bytesRead > 0) {
                        super.onDataReceived(data, 0, bytesRead)
                    }
                }
            } catch (e: IOException) {
                Logger.error("Error while receiving data")
            } catch (e: PacketParseException) {
                Logger.error("Error while parsing received data")
            } finally {
                // Reached on end of stream, on the closed flag, and on any exception, so the
                // disconnect path runs however the loop ended.
                onDisconnected()
            }
        }
    }

    @Synchronized
    fun close() {
        // A second call does nothing; the streams stay uninitialized if connect never succeeded,
        // hence the isInitialized checks.
        if (!closed) {
            if (::outputStream.isInitialized) {
                outputStream.close()
            }
            if (::inputStream.isInitialized) {
                inputStream.close()
            }
            closed = true
            Logger.info("Bluetooth connection closed")
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun connect() {
        // Serial Port Profile (SPP) service UUID
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        bluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid).apply {
            try {
                connect()
            } catch (e: IOException) {
                // Inside apply, close() resolves to the socket, not to this connection, so a
                // failed connect releases the socket before rethrowing.
                close()
                throw e
            }
            // The qualified this is needed because a bare inputStream here would be the socket's
            // own property.
            this@DeviceConnection.inputStream = this.inputStream
            this@DeviceConnection.outputStream = this.outputStream
            // Resetting the flag lets a connection that was closed be connected again.
            closed = false
            startReading()
            Logger.info("Bluetooth connection established")
        }
    }

    @Synchronized
    fun send(packet: SendablePacket) {
        // Packets sent after close are dropped silently, and write failures are only logged, so
        // callers get no error back.
        if (closed) return
        scope.launch(writeDispatcher) {
            if (::outputStream.isInitialized) {
                try {
                    outputStream.write(packet.packetData)
                    outputStream.flush()
                } catch (e: IOException) {
                    Logger.warn(e.message)
                }
            }
        }
    }

    companion object {
        private val SUPPORTED_PACKETS: List<Class<*>> = listOf(
            ButtonEventPacket::class.java,
            PowerStatePacket::class.java,
            UserLedModePacket::class.java
        )
    }

    /**
     * Each call adds another listener, so two calls run onDisconnect twice per disconnect; each
     * callback is followed by close.
     */
    suspend fun awaitDisconnect(onDisconnect: () -> Unit) =
        withContext(dispatcher) {
            addListener(OnDisconnectedListener {
                scope.launch {
                    onDisconnect.invoke()
                    close()
                }
            })
        }
}
