/*
 * Turns scan broadcasts into Barcode2 values on a shared flow that the owner passes in and
 * collects. onReceive picks a key family by which value extra is present. The matching handler
 * reads the value and the label type from that same family. send drops intents without a text
 * value and otherwise emits from a coroutine on the IO dispatcher.
 */
package app.datawedge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2

internal class BarcodeReceiver(
    private val barcodes: MutableSharedFlow<Barcode2>
) : BroadcastReceiver() {

    companion object {
        const val INTENT_VALUE = "com.symbol.datawedge.data_string"
        const val INTENT_TYPE = "com.symbol.datawedge.label_type"
        const val INTENT_VALUE_MOTOROLA = "com.motorolasolutions.emdk.datawedge.data_string"
        const val INTENT_TYPE_MOTOROLA = "com.motorolasolutions.emdk.datawedge.label_type"
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent) {
        when {
            // The INTENT_VALUE check comes first, so an intent carrying both value keys is read
            // with the INTENT_VALUE and INTENT_TYPE keys only.
            intent.hasExtra(INTENT_VALUE) -> handleSymbolIntent(intent)
            intent.hasExtra(INTENT_VALUE_MOTOROLA) -> handleMotorolaIntent(intent)
            else -> Logger.error("Intent does not have recognized key for barcode value; ${BundleDumper.describeIntent(intent)}")
        }
    }

    private fun handleSymbolIntent(intent: Intent) {
        val barcodeValue = intent.getStringExtra(INTENT_VALUE)
        val barcodeType = intent.getStringExtra(INTENT_TYPE)
        send(barcodeValue, barcodeType)
    }

    private fun handleMotorolaIntent(intent: Intent) {
        val barcodeValue = intent.getStringExtra(INTENT_VALUE_MOTOROLA)
        val barcodeType = intent.getStringExtra(INTENT_TYPE_MOTOROLA)
        send(barcodeValue, barcodeType)
    }

    private fun send(barcodeValue: String?, barcodeType: String?) {
        if (barcodeValue == null) {
            Logger.error("Intent does not have a text value for barcode")
            return
        }
        // emit can suspend while collectors are busy, so it runs in a coroutine instead of holding
        // up onReceive.
        scope.launch {
            barcodes.emit(
                Barcode2(
                    barcodeValue,
                    DataWedgeLabels.INSTANCE.parseLabelType(barcodeType)
                )
            )
        }
    }
}
