/*
 * Scans arrive as broadcasts with intentAction. The registered receiver emits them into the
 * barcodes flow, and open hands out that flow. Subscribing registers the receiver and enables the
 * scanner plugin. When the flow completes or is cancelled, close disables the plugin and
 * unregisters the receiver. A flag, read and written only inside synchronized methods, makes a
 * repeated register or unregister a no-op.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import timber.log.Timber

/**
 * The PDA's own scanner through DataWedge: the profile sends each scan as a broadcast with
 * [intentAction], which [BarcodeIntentHandler] turns into [Barcode]s.
 */
class ZebraDataWedgeBarcodeScannerDriver(
    private val context: Context,
    private val intentAction: String,
    private val dataWedge: DataWedge = DataWedge.getInstance(context),
    createIntentFilter: () -> IntentFilter = { IntentFilter() },
) : BarcodeScannerDeviceDriver() {

    // There is no replay, so a new collector sees only barcodes emitted after it subscribes.
    private val barcodes = MutableSharedFlow<Barcode>()

    override val name: String = "${Build.MODEL} DW v${dataWedge.version}"

    override val type: ScannerType = ScannerType.PDA_BIBS

    private val receiver = BarcodeIntentHandler(barcodes)

    // The filter matches only intentAction, so the receiver ignores other DataWedge broadcasts.
    private val intentFilter = createIntentFilter().apply { addAction(intentAction) }

    private var receiverRegistered = false

    @Synchronized
    private fun registerReceiver() {
        if (receiverRegistered) return
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        receiverRegistered = true
    }

    @Synchronized
    private fun unregisterReceiver() {
        // Returning early here also makes a close without a matching open harmless.
        if (!receiverRegistered) return
        context.unregisterReceiver(receiver)
        receiverRegistered = false
    }

    /**
     * The installed DataWedge profile holds the scanner's configuration; nothing is set here.
     */
    override fun config(config: Map<String, String>) {
    }

    override fun open(): Flow<Barcode> = barcodes
        .onSubscription {
            Timber.d("Enable scanner")
            registerReceiver()
            dataWedge.enableScannerPlugin()
        }
        .onCompletion { close() }

    override fun close() {
        Timber.d("Disable scanner")
        dataWedge.disableScannerPlugin()
        unregisterReceiver()
    }

    override fun scan() {
        // Toggling means one call starts a soft scan and the next stops it.
        dataWedge.toggleSoftScan()
    }
}
