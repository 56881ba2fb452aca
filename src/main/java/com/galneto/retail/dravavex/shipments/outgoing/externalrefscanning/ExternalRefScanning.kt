/*
 * Opens the shared scan screen to capture an external reference for an outgoing shipment. Any
 * barcode format from any scan method is accepted, and scanning starts with the barcode scanner.
 * The screen's texts come from the Config values. The result goes to
 * ExternalRefScanningDestination, with the given CreateShipmentContext sent along as the payload.
 * That payload type is the one handleBarcodeResult requires.
 */
package com.galneto.retail.dravavex.shipments.outgoing.externalrefscanning

import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanMethod
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.widget.helper.Animation

object ExternalRefScanning {

    fun start(activity: AppCompatActivity, createShipmentContext: CreateShipmentContext){
        // The context passed last is carried through scanning unchanged, so the destination gets
        // the same context to fill in.
        ScanActivity.startAndDeliverToDestination(
            activity,
            Config(
                headerTitle = R.string.shipments_overview_header_title,
                headerSubtitle = R.string.shipments_externalref_header_subtitle,
                scanType = listOf(
                    ScanType.Barcode(
                        barcodeSources = ScanType.ALL_SCAN_METHODS,
                        barcodeFormats = ScanType.ALL_BARCODE_TYPES
                    )
                ),
                initialScanMethod = ScanMethod.BARCODE_SCANNER,
                animation = Animation.SCAN_BOX_BARCODE,
                scancodeOverlayHint = R.string.shipments_externalref_scan_helper_text
            ),
            ExternalRefScanningDestination::class,
            createShipmentContext
        )
    }
}
