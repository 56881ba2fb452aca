/*
 * Receives barcode results from external-reference scanning and hands each one to a new
 * CreateShipmentHandler on a coroutine in the activity's lifecycle scope.
 */
package com.galneto.retail.dravavex.shipments.outgoing.externalrefscanning

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.scan.ScanResult2.BarcodeScanResult
import kotlinx.coroutines.launch

@Keep
class ExternalRefScanningDestination : Destination {
    override fun deliverBarcodeResult(activity: AppCompatActivity, result: BarcodeScanResult, payload: Parcelable?) {
        // Wrapped so the handler's error dialogs call the scan result's dismiss callback when OK
        // is pressed.
        val onErrorDialogDismissed = { result.onDismiss.invoke() }

        // The coroutine is cancelled if the activity is destroyed before createShipment finishes.
        activity.lifecycleScope.launch {
            CreateShipmentHandler(activity, onErrorDialogDismissed).createShipment(result.barcode.toBarcode(), payload)
        }
    }
}
