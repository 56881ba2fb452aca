/*
 * Receives DataWedge scan broadcasts and republishes each one as a Barcode on the shared flow
 * passed in. The scanned text and label type are read from either the com.symbol extras or the
 * older Motorola ones. The label type is then mapped through DataWedgeConstants.toHalValue.
 */
package com.galneto.retail.datawedge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galneto.retail.hal.barcode.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class BarcodeIntentHandler(private val barcodes: MutableSharedFlow<Barcode>) : BroadcastReceiver() {
    /**
     * emit can suspend when the flow's buffer is full, so it runs in this scope instead of
     * blocking onReceive, which runs on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    override fun onReceive(context: Context?, intent: Intent) {
        when {
            // The com.symbol key is tested first, so an intent carrying both prefixes is read with
            // the com.symbol extras.
            intent.hasExtra("com.symbol.datawedge.data_string") -> {
                val value = intent.getStringExtra("com.symbol.datawedge.data_string")
                val labeltype = intent.getStringExtra("com.symbol.datawedge.label_type")
                scope.launch {
                    barcodes.emit(Barcode(value!!, DataWedgeConstants.toHalValue(labeltype)))
                }
            }
            // Older DataWedge versions use the Motorola Solutions key prefix
            intent.hasExtra("com.motorolasolutions.emdk.datawedge.data_string") -> {
                val value = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.data_string")
                val labeltype = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.label_type")
                scope.launch {
                    barcodes.emit(Barcode(value!!, DataWedgeConstants.toHalValue(labeltype)))
                }
            }
            else -> {
                Timber.w("Intent does not have recognized key for barcode value; ${intent.describe()}")
            }
        }
    }

    companion object {
        const val INTENT_KEY_BARCODE_DATA = "data_string"
        const val INTENT_KEY_BARCODE_LABEL_TYPE = "label_type"
    }
}
