/*
 * Turns the reader's barcode packets into a cold Flow of Barcode values, and starts and stops the
 * scanner. Each collection of barcodeEvents registers its own data, stopped and error listeners on
 * the connection. The data listener keeps the first packet of a scan and stops the reader. The
 * stopped listener then emits that packet as a Barcode and clears it, and the error listener ends
 * the flow with an exception. Ending collection stops the reader and removes the listeners.
 * startReader and stopReader check the started flag, so a repeated call sends nothing; the LED
 * blinks while scanning and stays on otherwise.
 */
package app.reader.bluetooth

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BarcodeReaderDataPacketListener
import com.galneto.retail.idreader.listeners.BarcodeReaderStoppedPacketListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.packets.BarcodeReaderDataPacket
import com.galneto.retail.idreader.packets.SetBarcodeTypesPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.packets.StartBarcodeReaderPacket
import com.galneto.retail.idreader.packets.StopBarcodeReaderPacket
import com.galneto.retail.idreader.user.LedMode
import reader.rfid.convert.BarcodeSymbologyMapper
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import scanner.Barcode
import scanner.Barcode.BarcodeType

internal class BarcodeReader(
    connection: DeviceConnection
) : CommandDriver(connection) {

    /**
     * True only between a sent start and the next sent stop; startReader and stopReader read it
     * before sending anything.
     */
    private val started = AtomicBoolean(false)

    /**
     * Each type is mapped to the device symbology, and the whole list goes out in one packet.
     */
    fun setBarcodeTypes(types: List<BarcodeType>) {
        connection.send(
            SetBarcodeTypesPacket(
                *types.map(BarcodeSymbologyMapper::toBarcodeSymbology)
                    .toTypedArray()
            )
        )
    }

    /**
     * Each collector gets its own lastPacket and listeners, so two collectors each receive the
     * same scan.
     */
    fun barcodeEvents(): Flow<Barcode> = callbackFlow {
        var lastPacket: BarcodeReaderDataPacket? = null

        // Only the first barcode of a scan is kept; the reader is stopped right after it.
        val dataListener = BarcodeReaderDataPacketListener { _, packet ->
            synchronized(this@BarcodeReader) {
                // Packets that arrive after the first and before the stop confirmation are dropped
                // here.
                if (lastPacket == null) {
                    Logger.info("BarcodePacket: " + String(packet.barcodeData))
                    lastPacket = packet
                    stopReader()
                }
            }
        }

        // This emits only if a data packet was captured since the last stop, so a stop with no
        // scan emits nothing.
        val stoppedListener = BarcodeReaderStoppedPacketListener { _, _ ->
            Logger.info("BarcodeReaderStopped")

            lastPacket?.let { packet ->
                trySend(
                    Barcode(
                        data = String(packet.barcodeData),
                        type = BarcodeSymbologyMapper.toBarcodeType(packet.symbology)
                    )
                )
            }

            // Clearing lets the first packet of the next scan be captured.
            synchronized(this@BarcodeReader) {
                lastPacket = null
            }
        }

        val errorListener = ErrorPacketListener { _, packet ->
            Logger.error("BarcodeReaderError: $packet")
            // Closing with a cause makes the collector throw that exception, and awaitClose then
            // cleans up.
            close(RFIDReaderDeviceDriverException(packet.toString()))
        }

        val listeners = addListeners(dataListener, stoppedListener, errorListener)

        awaitClose {
            synchronized(this@BarcodeReader) {
                lastPacket = null
            }
            // This sends nothing if the reader is already stopped, for example when the data
            // listener stopped it.
            stopReader()
            removeListeners(listeners)
            Logger.info("Deregistered listeners")
        }
    }

    fun startReader() {
        if (!started.get()) {
            // The LED is set to blink before the start packet, marking scanning as active.
            connection.send(SetUserLedModePacket(LedMode.BLINKING))
            connection.send(StartBarcodeReaderPacket())
            Logger.info("StartBarcodeReaderPacket sent")
            started.set(true)
        }
    }

    fun stopReader() {
        if (started.get()) {
            connection.send(SetUserLedModePacket(LedMode.ON))
            connection.send(StopBarcodeReaderPacket())
            started.set(false)
            Logger.info("StopBarcodeReaderPacket sent")
        }
    }
}
