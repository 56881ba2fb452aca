package com.galneto.retail.dravavex.reader.zebra

import app.rfid3.InventoryScanner
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import kotlinx.coroutines.channels.Channel

/**
 * One inventory run of the Zebra SDK reader over its [scanner]: the reads of the run go to
 * [channel], which closes when the run stops.
 */
internal class InventorySession(
    private val scanner: InventoryScanner,
    val filter: RfidReaderCommon.SearchFilter,
    val gtins: Set<String>,
) {
    val channel = Channel<EpcObservation>(Channel.UNLIMITED)
    var invokeOnStart: () -> Unit = {}
    var invokeAfterStop: () -> Unit = {}

    fun start() {
        scanner.startAction = { invokeOnStart() }
        scanner.stopAction = {
            channel.close()
            invokeAfterStop()
        }
        scanner.requestStart()
    }

    fun stop() = scanner.requestStop()

    suspend fun join() = scanner.awaitJob()
}
