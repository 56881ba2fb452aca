package com.galneto.retail.drivers.rfid.idhand.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.exceptions.PacketParseException
import com.galneto.retail.idreader.listeners.OnDisconnectedListener
import com.galneto.retail.idreader.packets.SendablePacket
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The Bluetooth (SPP) link to an ID Hand reader. Received bytes are parsed into packets and
 * handed to the listeners; listener callbacks run on the default dispatcher.
 */
internal class Connection(private val bluetoothDevice: BluetoothDevice) : Device(Dispatchers.Default.asExecutor()) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private var socket: BluetoothSocket? = null
    private lateinit var inputStream: InputStream
    private lateinit var outputStream: OutputStream

    @Volatile
    private var closed = false

    /**
     * Opens the socket and starts receiving; throws IOException when the reader cannot be reached.
     */
    @SuppressLint("MissingPermission")
    @Throws(IOException::class)
    suspend fun establish() = withContext(Dispatchers.IO) {
        val socket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID)
        this@Connection.socket = socket
        socket.connect()
        inputStream = socket.inputStream
        outputStream = socket.outputStream
        closed = false
        startReading()
        Timber.i("Bluetooth connection to ${bluetoothDevice.address} established")
    }

    private fun startReading() = scope.launch {
        val data = ByteArray(1024)
        try {
            while (!closed) {
                val bytesRead = inputStream.read(data)
                if (bytesRead == -1) break
                if (bytesRead > 0) onDataReceived(data, 0, bytesRead)
            }
        } catch (e: IOException) {
            Timber.w("Error while receiving data: ${e.message}")
        } catch (e: PacketParseException) {
            Timber.e(e, "Error while parsing received data")
        } finally {
            onDisconnected()
        }
    }

    /**
     * [onDisconnect] runs once the link is lost, whether the reader went away or [close] was called.
     */
    fun startListeningForDisconnect(onDisconnect: () -> Unit) {
        addListener(OnDisconnectedListener { onDisconnect() })
    }

    /**
     * Writes the packet; throws IOException when the link is closed or the write fails.
     */
    @Synchronized
    @Throws(IOException::class)
    fun sendPacket(packet: SendablePacket) {
        if (closed || socket == null) throw IOException("Connection is closed")
        outputStream.write(packet.packetData)
        outputStream.flush()
    }

    @Synchronized
    fun close() {
        if (closed) return
        closed = true
        try {
            socket?.close()
        } catch (e: IOException) {
            Timber.w("Error while closing connection: ${e.message}")
        }
    }

    private companion object {
        /**
         * Serial Port Profile service.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
