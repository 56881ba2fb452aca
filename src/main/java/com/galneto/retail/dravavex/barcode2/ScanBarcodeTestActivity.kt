/*
 * A test screen that launches ScanActivity with different mixes of barcode and RFID scan types and
 * appends each returned result to a text view. Every launcher uses request code 1233, and
 * onActivityResult does not check the code, so each result reaching this activity is handled the
 * same way. The result comes back as a ScanResult2 parcelable under the EXTRA_RESULT key.
 */
package com.galneto.retail.dravavex.barcode2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.scan.ScanType
import io.Logger
import scanner.barcode.Barcode2
import scanning.ScannerType

class ScanBarcodeTestActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode_test)
    }

    /**
     * Every result is logged, but only RESULT_OK with non-null data is shown, so cancelled scans
     * leave the text unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("Result: $data")
        val textView = findViewById<TextView>(R.id.textview_scanresult)
        if (data != null && resultCode == Activity.RESULT_OK) {
            // On API 33 and up this uses the typed getParcelableExtra. Older versions read an
            // untyped Parcelable, and the safe cast turns a missing or foreign extra into null,
            // which matches no branch below.
            val result: ScanResult2? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("EXTRA_RESULT", ScanResult2::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable?>("EXTRA_RESULT") as? ScanResult2
            }
            // RFID results print the hex only when identifyResult is IdentifyResult.Success, and
            // other identify outcomes add nothing.
            if (result is ScanResult2.RfidScanResult) {
                if (result.identifyResult is com.galneto.retail.domain.identify.session.IdentifyResult.Success) {
                    textView.append("${(result.identifyResult as com.galneto.retail.domain.identify.session.IdentifyResult.Success).hex}\n")
                }
            } else if (result is ScanResult2.BarcodeScanResult) {
                // Barcode results print only the barcode type, not its value.
                textView.append("${result.barcode.type}\n")
            } else if (result is ScanResult2.EmptyScanResult) {
                textView.append("no result\n")
            }
        }
    }

    /**
     * Each launcher below has the public single-View signature that a layout onClick attribute can
     * bind to. This one allows camera barcode methods, passes ScanType.emptyScanMethods in the
     * barcode-type slot and leaves the initial method to Config's default.
     */
    fun onScanCameraBarcodeScannerButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(
                    ScanType.BarcodeScanType(
                        ScanType.cameraScanMethods,
                        ScanType.emptyScanMethods
                    )
                )
            ),
            requestCode = 1233
        )
    }

    /**
     * This one scans with the camera only, accepts only EAN-13 and UPC-A, and starts on the
     * camera.
     */
    fun onScanEan13UpcABarcodeButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(
                    ScanType.BarcodeScanType(
                        setOf(ScannerType.CAMERA),
                        setOf(Barcode2.BarcodeType.TYPE_EAN_13, Barcode2.BarcodeType.TYPE_UPC_A)
                    )
                ),
                preferredInitialScanMethod = ScannerType.CAMERA
            ),
            requestCode = 1233
        )
    }

    /**
     * This one accepts only Data Matrix codes, read from the camera or the barcode scanner, and
     * starts on the camera.
     */
    fun onScanDatamatrixBarcodeButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(
                    ScanType.BarcodeScanType(
                        setOf(ScannerType.CAMERA, ScannerType.BARCODE_SCANNER),
                        setOf(Barcode2.BarcodeType.TYPE_DATAMATRIX)
                    )
                ),
                preferredInitialScanMethod = ScannerType.CAMERA
            ),
            requestCode = 1233
        )
    }

    /**
     * This one offers camera barcode scanning and RFID, with barcode listed first and no preferred
     * initial method.
     */
    fun onScanBarcodeScannerRfidButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(
                    ScanType.BarcodeScanType(
                        ScanType.cameraScanMethods,
                        ScanType.emptyScanMethods
                    ),
                    ScanType.RfidScanType.INSTANCE
                )
            ),
            requestCode = 1233
        )
    }

    /**
     * This one offers the same two scan types as the previous launcher, but lists RFID first and
     * picks it as the initial method.
     */
    fun onScanRfidCameraButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(
                    ScanType.RfidScanType.INSTANCE,
                    ScanType.BarcodeScanType(
                        ScanType.cameraScanMethods,
                        ScanType.emptyScanMethods
                    )
                ),
                preferredInitialScanMethod = ScannerType.RFID
            ),
            requestCode = 1233
        )
    }

    /**
     * This one offers RFID only and starts on RFID.
     */
    fun onScanRfidButtonClick(view: View) {
        ScanActivity.startForResult(
            this,
            Config(
                title = R.string.activity_scan_barcode_test_detail_title,
                allowedScanTypes = listOf(ScanType.RfidScanType.INSTANCE),
                preferredInitialScanMethod = ScannerType.RFID
            ),
            requestCode = 1233
        )
    }
}
