package com.galneto.retail.dravavex.scan

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import mellemex.ArticleResolution

// Interface voor de bestemmingslogica na een scan resultaat.
@Keep
public interface Destination {

    // Centrale routeringsfunctie die de juiste deliver methode aanroept op basis van het scan resultaat type.
    fun deliverResult(activity: AppCompatActivity, result: ScanResult2, payload: Parcelable?) {
        // Every deliver hook defaults to a no-op, so an implementation overrides only the cases it
        // handles and any other result is dropped without notice.
        when (result) {
            is ScanResult2.BarcodeScanResult -> deliverBarcodeResult(activity, result, payload)
            is ScanResult2.RfidScanResult -> deliverRfidResult(activity, result, payload)
            is ScanResult2.EmptyScanResult -> deliverNoResult(activity, result, payload)
        }
    }

    // Afhandeling voor barcode scan resultaten: routeert op basis van het type resolutie.
    fun deliverBarcodeResult(activity: AppCompatActivity, result: ScanResult2.BarcodeScanResult, payload: Parcelable?) {
        // The dispatch is on the article resolution, not on the scanned code. An override of this
        // method skips the four hooks below unless it calls super.
        when (val resolution = result.melleMexResult) {
            is ArticleResolution.ResolvedSuccess -> deliverBarcodeResolvedSuccessResult(activity, resolution, payload)
            is ArticleResolution.EmptyResult -> deliverBarcodeResolvedEmptyResult(activity, resolution, payload)
            is ArticleResolution.FailedResult -> deliverBarcodeResolvedFailedResult(activity, resolution, payload)
            is ArticleResolution.InvalidResult -> deliverBarcodeResolvedInvalidResult(activity, resolution, payload)
        }
    }

    // Afhandeling voor RFID scan resultaten; standaard geen actie.
    fun deliverRfidResult(activity: AppCompatActivity, result: ScanResult2.RfidScanResult, payload: Parcelable?) {}

    // Afhandeling wanneer er geen scan resultaat is; standaard geen actie.
    fun deliverNoResult(activity: AppCompatActivity, result: ScanResult2.EmptyScanResult, payload: Parcelable?) {}

    // Specifieke deliver methoden voor elk type barcode resolutie resultaat; standaard geen actie.
    fun deliverBarcodeResolvedSuccessResult(activity: AppCompatActivity, result: ArticleResolution.ResolvedSuccess, payload: Parcelable?) {}

    /**
     * Empty, failed and invalid resolutions each have their own hook, so a destination can react
     * to one without handling the others.
     */
    fun deliverBarcodeResolvedEmptyResult(activity: AppCompatActivity, result: ArticleResolution.EmptyResult, payload: Parcelable?) {}

    fun deliverBarcodeResolvedFailedResult(activity: AppCompatActivity, result: ArticleResolution.FailedResult, payload: Parcelable?) {}

    fun deliverBarcodeResolvedInvalidResult(activity: AppCompatActivity, result: ArticleResolution.InvalidResult, payload: Parcelable?) {}
}
