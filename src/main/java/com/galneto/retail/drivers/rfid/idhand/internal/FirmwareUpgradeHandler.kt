/*
 * Streams a firmware image to the reader in 256-byte blocks and reports progress as a Flow of
 * statuses. upgradeFirmware reads the whole stream into memory, splits it into block records,
 * registers acknowledgement and error listeners, and sends only the first block itself. Each
 * acknowledgement marks its block, emits a progress percentage and sends the next unsent block, so
 * at most one block is in flight. When every block is acknowledged, a CRC32 of the full image goes
 * out with the start-upgrade packet and the flow closes.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.hal.rfid.capabilities.FirmwareFlashCapability
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.listeners.StoreFirmwareBlockCompletedPacketListener
import com.galneto.retail.idreader.packets.ErrorPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.packets.StartFirmwareUpgradePacket
import com.galneto.retail.idreader.packets.StoreFirmwareBlockCompletedPacket
import com.galneto.retail.idreader.packets.StoreFirmwareBlockPacket
import com.galneto.retail.idreader.user.LedMode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.util.zip.CRC32
import kotlin.math.ceil
import kotlin.math.min

internal class FirmwareUpgradeHandler(connection: Connection) : BasePacketHandler(connection) {

    /**
     * One slice of the image; id is both the block's index and the number matched against the
     * acknowledgement's packetNumber, and sent/acked are changed in place as the transfer
     * advances.
     */
    private data class FirmwareBlockMeta(
        val id: Int,
        val offset: Int,
        val length: Int,
        var sent: Boolean = false,
        var acked: Boolean = false,
    )

    /**
     * Kept so removeListeners can close the stream on whichever path ends the transfer.
     */
    private var firmwareStream: InputStream? = null

    private val blocks: MutableList<FirmwareBlockMeta> = ArrayList()

    /**
     * Example: a 600-byte image gives ceil(600/256) = 3 blocks at offsets 0, 256 and 512 with
     * lengths 256, 256 and 88; clearing first stops a repeat upgrade from keeping old entries.
     */
    private fun createBlocks(firmwareData: ByteArray) {
        blocks.clear()
        val nBlocks = ceil(firmwareData.size / 256.toDouble()).toInt()

        for (blockIndex in 0 until nBlocks) {
            val offset = blockIndex * 256
            val length = min(256, firmwareData.size - offset)
            blocks.add(FirmwareBlockMeta(blockIndex, offset, length))
        }
    }

    private fun sendBlock(blockMeta: FirmwareBlockMeta, firmwareData: ByteArray) {
        val bs = copyBlockData(firmwareData, blockMeta)
        connection.sendPacket(StoreFirmwareBlockPacket(blockMeta.id, bs))
        blockMeta.sent = true
    }

    /**
     * Synchronized on the handler so two callbacks cannot both pick the same first unsent block;
     * with a target of 1 the loop sends one block after each acknowledgement, because the
     * acknowledged block drops the in-flight count to 0.
     */
    @Synchronized
    private fun sendPendingBlocks(firmwareData: ByteArray) {
        while (countPendingBlocks(blocks) < BUFFERED_PACKETS_TARGET) {
            val nextBlock = blocks.first { !it.sent }
            sendBlock(nextBlock, firmwareData)
        }
    }

    private fun countPendingBlocks(blocks: List<FirmwareBlockMeta>): Int {
        return blocks.count { it.sent && !it.acked }
    }

    private fun copyBlockData(firmwareData: ByteArray, metaBlock: FirmwareBlockMeta): ByteArray {
        val bs = ByteArray(metaBlock.length)
        System.arraycopy(firmwareData, metaBlock.offset, bs, 0, metaBlock.length)
        return bs
    }

    /**
     * Closes the stream before detaching the listeners; reached on completion, error and collector
     * cancellation.
     */
    override fun removeListeners(listeners: List<BaseListener>) {
        // clean up the stream, if any
        firmwareStream?.close()

        // remove listeners
        super.removeListeners(listeners)
    }

    fun upgradeFirmware(firmware: InputStream): Flow<FirmwareFlashCapability.Status> = callbackFlow {
        firmwareStream = firmware

        // The whole image is held in memory; on a read failure the stream is closed and the
        // exception fails the flow before any listener is registered.
        val firmwareData = try {
            firmware.readBytes()
        } catch (e: IOException) {
            firmware.close()
            throw e
        }
        createBlocks(firmwareData)

        // lateinit because the callbacks need the list that addListeners returns, which exists
        // only after they are built.
        lateinit var listeners: List<BaseListener>
        val blockCompletedListener = StoreFirmwareBlockCompletedPacketListener() { _, packet ->
            try {
                onBlockCompleted(firmwareData, packet, listeners)
            } catch (e: IOException) {
                removeListeners(listeners)
                close(RFIDReaderDeviceDriverException("IO error", e))
            }
        }
        val errorListener = ErrorPacketListener { _, packet ->
            onError(packet, listeners)
        }
        // Listeners are registered before the first block goes out so its acknowledgement cannot
        // be missed.
        listeners = addListeners(blockCompletedListener, errorListener)
        try {
            trySend(FirmwareFlashCapability.Status.Started)

            // initialize
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))

            // Only the first block is sent here; every later block is sent from onBlockCompleted.
            sendBlock(blocks.first(), firmwareData)

            Timber.i("FW: sent first packet: ${blocks.firstOrNull { it.sent }!!}")
        } catch (e: IOException) {
            // Puts the LED back on before failing the flow; awaitClose still detaches the
            // listeners.
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
            close(RFIDReaderDeviceDriverException("IO error", e))
        }

        awaitClose {
            removeListeners(listeners)
        }
    }

    private fun ProducerScope<FirmwareFlashCapability.Status>.onBlockCompleted(
        firmwareData: ByteArray,
        packet: StoreFirmwareBlockCompletedPacket,
        listeners: List<BaseListener>,
    ) {
        val packetId = packet.packetNumber
        // The !! throws if an acknowledgement names a block id not in the list.
        val block = blocks.firstOrNull { it.id == packetId }!!
        block.acked = true

        val ackdBlocks = blocks.filter { it.acked }.size
        Timber.i("FW: ACKed ${block.id} ($ackdBlocks/${blocks.size} packets)")

        if (blocks.all { it.acked }) {
            // all blocks done
            // finish off the upgrade process
            Timber.i("FW: all blocks sent & ACKed, now starting upgrade")

            // perform a checksum
            val crc = CRC32()
            // The checksum covers the whole image, not a single block, and is sent together with
            // the total byte count.
            crc.update(firmwareData)
            val checksum = crc.value

            trySend(FirmwareFlashCapability.Status.Rebooting)

            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
            connection.sendPacket(StartFirmwareUpgradePacket(firmwareData.size.toLong(), checksum))
            removeListeners(listeners)
            channel.close()
            return
        }

        // Example: 1 of 3 blocks acknowledged gives 1 * 100.0 / 3 = 33.3, truncated to 33.
        trySend(FirmwareFlashCapability.Status.Processing((ackdBlocks * 100.0 / blocks.size).toInt()))
        sendPendingBlocks(firmwareData)
    }

    private fun ProducerScope<FirmwareFlashCapability.Status>.onError(
        packet: ErrorPacket,
        listeners: List<BaseListener>,
    ) {
        removeListeners(listeners)
        val message = "Unexpected error: $packet"
        // Ends the flow with an exception carrying the packet's text; awaitClose then runs
        // removeListeners again.
        close(RFIDReaderDeviceDriverException(message))
    }

    companion object {
        // maximum number of blocks that are sent but not yet acknowledged
        private const val BUFFERED_PACKETS_TARGET = 1
    }
}
