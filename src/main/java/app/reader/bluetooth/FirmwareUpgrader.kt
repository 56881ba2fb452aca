/*
 * Transfers a firmware image to the reader in 256-byte blocks, then asks the reader to install it.
 * upgradeFirmware reads the whole stream, splits it with buildBlocks, registers ack and error
 * listeners and sends the first block. Each acknowledgement marks its block and calls
 * sendUntilAcked to send the next, keeping one block in flight. Once every block is acknowledged,
 * the image size and a CRC32 go out in StartFirmwareUpgradePacket. Progress and outcome reach the
 * caller through the returned Flow, and the blocks list and firmware field are shared between the
 * flow body and the callbacks.
 */
package app.reader.bluetooth

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.listeners.StoreFirmwareBlockCompletedPacketListener
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.packets.StartFirmwareUpgradePacket
import com.galneto.retail.idreader.packets.StoreFirmwareBlockPacket
import com.galneto.retail.idreader.user.LedMode
import io.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import firmware.FirmwareUpdater
import java.io.IOException
import java.io.InputStream
import java.lang.System.arraycopy
import java.util.zip.CRC32
import kotlin.math.ceil
import kotlin.math.min

/**
 * Helper class that will handle firmware upgrades for the reader
 */
class FirmwareUpgrader(connection: DeviceConnection) : CommandDriver(connection) {

    /**
     * Kept so removeListeners can close the stream however the upgrade ends.
     */
    private var firmware: InputStream? = null
    private val blocks = ArrayList<FirmwareBlockMeta>()

    private fun buildBlocks(data: ByteArray) {
        blocks.clear()
        // For a 600-byte image, ceil(600 / 256.0) = 3 blocks at offsets 0, 256 and 512 with
        // lengths 256, 256 and 88, the last one clipped by min below; an empty image yields no
        // blocks.
        val numBlocks = ceil(data.size / 256.toDouble()).toInt()
        for (blockId in 0 until numBlocks) {
            val offset = blockId * 256
            val length = min(256, data.size - offset)

            blocks.add(FirmwareBlockMeta(blockId, offset, length))
        }
    }

    private fun sendBlock(blockMeta: FirmwareBlockMeta, fwData: ByteArray) {
        val data = extractBlockData(fwData, blockMeta)

        connection.send(StoreFirmwareBlockPacket(blockMeta.id, data))
        blockMeta.sent = true
    }

    /**
     * Sends the earliest unsent block until one block is sent but unacknowledged. It is only
     * called while some block is unacked, so either one is already in flight or an unsent one
     * exists. Synchronized on this instance so concurrent calls cannot pick the same unsent block.
     */
    @Synchronized
    private fun sendUntilAcked(data: ByteArray) {
        while (countAcked(blocks) < 1) {
            blocks.first {
                !it.sent
            }.let {
                sendBlock(it, data)
            }
        }
    }

    /**
     * Counts blocks in flight, meaning sent but not yet acknowledged.
     */
    private fun countAcked(blocks: ArrayList<FirmwareBlockMeta>) = blocks.count { (it.sent && !it.acked) }

    private fun extractBlockData(data: ByteArray, blockMeta: FirmwareBlockMeta): ByteArray {
        val packetData = ByteArray(blockMeta.length)
        arraycopy(data, blockMeta.offset, packetData, 0, packetData.size)

        return packetData
    }

    /**
     * Override the standard listeners removal method so that the input stream is properly closed
     */
    override fun removeListeners(listeners: List<BaseListener>) {
        // Closing here ties the stream's lifetime to listener teardown, which every exit path of
        // upgradeFirmware reaches.
        firmware?.close()
        super.removeListeners(listeners)
    }

    fun upgradeFirmware(firmware: InputStream) = callbackFlow<FirmwareUpdater.Status> {
        this@FirmwareUpgrader.firmware = firmware

        // A read failure closes the stream and rethrows, failing the flow before any listener is
        // registered.
        val data = try {
            firmware.readBytes()
        } catch (e: IOException) {
            firmware.close()
            throw e
        }
        buildBlocks(data)

        // lateinit because the callbacks below refer to the list that addListeners returns only
        // after they are built.
        lateinit var listeners: List<BaseListener>
        val blockListener = StoreFirmwareBlockCompletedPacketListener { _, storeFirmwareBlockCompletedPacket ->
            val block = blocks.find {
                it.id == storeFirmwareBlockCompletedPacket.packetNumber
            }!!.apply {
                acked = true
            }
            val numAcked = blocks.count {
                it.acked
            }

            Logger.log("FW: ACKed ${block.id} (${numAcked}/${blocks.size} packets)")

            // are we done yet?
            if (blocks.any {
                    !it.acked
                }) {
                // report progress and send further blocks
                trySend(FirmwareUpdater.Status.Progress((numAcked * 100.0 / blocks.size).toInt()))
                sendUntilAcked(data)
            } else {
                // all done, can send firmware required commands
                Logger.log("FW: all blocks sent & ACKed, now starting upgrade")
                // The checksum covers the whole image rather than single blocks.
                val crc = CRC32().run {
                    update(data)
                    value
                }

                trySend(FirmwareUpdater.Status.Upgrading)
                connection.send(SetUserLedModePacket(LedMode.ON))
                connection.send(StartFirmwareUpgradePacket(data.size, crc))

                // Removing listeners here also closes the firmware stream through the override
                // above.
                removeListeners(listeners)
                channel.close()
            }
        }
        val errorListener = ErrorPacketListener { _, errorPacket ->
            removeListeners(listeners)
            close(RFIDReaderDeviceDriverException("Unexpected error: $errorPacket"))
        }

        // Listeners are registered before the first block goes out, so its acknowledgement cannot
        // arrive unobserved.
        listeners = addListeners(blockListener, errorListener)
        try {
            trySend(FirmwareUpdater.Status.Sending)
            connection.send(SetUserLedModePacket(LedMode.BLINKING))
            sendBlock(blocks.first(), data)

            Logger.log("FW: sent first packet: ${blocks.find {
                it.sent
            }!!}")
        } catch (e: IOException) {
            connection.send(SetUserLedModePacket(LedMode.ON))
            close(RFIDReaderDeviceDriverException("IO error", e))
        }

        // Runs when the flow is closed or its collector cancels, so listeners are removed and the
        // stream closed even if collection stops early.
        awaitClose {
            removeListeners(listeners)
        }


    }

    private data class FirmwareBlockMeta(val id: Int,
                                         val offset: Int,
                                         val length: Int,
                                         var sent: Boolean = false,
                                         var acked: Boolean = false)

    companion object

}
