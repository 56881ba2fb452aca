/*
 * Drives the !D Hand barcode scanner over a packet connection: it sets the symbologies, starts and
 * stops the reader with matching LED modes, and exposes scans as a flow. The flow keeps the first
 * data packet, asks the reader to stop, and emits the barcode once the reader reports it has
 * stopped. An error packet fails the flow.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.BarcodeExtensions
import com.galneto.retail.hal.barcode.Barcode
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

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

internal class BarcodeReadHandler(connection: Connection) : BasePacketHandler(connection) {
    /**
     * True between a sent start and a sent stop, so duplicate start or stop calls do not resend
     * packets.
     */
    private val reading = AtomicBoolean(false)

    fun configureBarcodeTypes(types: List<Barcode.Type>) {
        // Each HAL type is mapped to its SDK value, and all of them go in one packet as varargs.
        // An empty list sends a packet with no types.
        connection.sendPacket(
            SetBarcodeTypesPacket(
                *types
                    .map { BarcodeExtensions.toSDKValue(it) }
                    .toTypedArray()
            )
        )
    }

    fun startReadingBarcode() {
        if (reading.get().not()) {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            connection.sendPacket(StartBarcodeReaderPacket())
            Timber.v("StartBarcodeReaderPacket sent")
            reading.set(true)
        }
    }

    fun stopReadingBarcode() =
        if (reading.get()) {
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
            connection.sendPacket(StopBarcodeReaderPacket())
            reading.set(false)
            Timber.v("StopBarcodeReaderPacket sent")
        } else Unit

    fun readBarcodes(): Flow<Barcode> {
        return callbackFlow {
            // Holds the first data packet of the current scan until the stop notice arrives. It is
            // guarded by a lock on the handler instance.
            var lastPacket: BarcodeReaderDataPacket? = null

            val packetListener =
                BarcodeReaderDataPacketListener { _, packet: BarcodeReaderDataPacket ->
                    synchronized(this@BarcodeReadHandler) {
                        // Later data packets in the same scan are ignored. The first one also
                        // triggers the stop request, so the barcode is emitted only after the
                        // reader confirms it stopped.
                        if (lastPacket == null) {
                            Timber.v("BarcodePacket: ${String(packet.barcodeData)}")
                            lastPacket = packet
                            stopReadingBarcode()
                        }
                    }
                }

            val stopListener = BarcodeReaderStoppedPacketListener { _, _ ->
                Timber.v("BarcodeReaderStopped")
                // A stop notice with no stored packet, such as one caused by a plain
                // stopReadingBarcode call, emits nothing.
                lastPacket?.let { packet ->
                    trySend(
                        Barcode(
                            String(packet.barcodeData),
                            BarcodeExtensions.toHalValue(packet.symbology)
                        )
                    )
                }

                synchronized(this@BarcodeReadHandler) {
                    lastPacket = null
                }
            }

            val errorListener = ErrorPacketListener { _, packet ->
                Timber.w("BarcodeReaderError: $packet")
                close(RFIDReaderDeviceDriverException(packet.toString()))
            }

            val listeners = addListeners(packetListener, stopListener, errorListener)

            // This block also runs after an error packet closes the flow, so the reader is stopped
            // and the listeners are removed on cancellation and on error alike.
            awaitClose {
                synchronized(this@BarcodeReadHandler) {
                    lastPacket = null
                }
                stopReadingBarcode()
                removeListeners(listeners)
                Timber.v("Deregistered listeners")
            }
        }
    }
}
