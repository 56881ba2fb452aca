/*
 * Bundles a scanned barcode with an optional MelleMex result and a no-argument
 * restartCameraScanning callback.
 */
package com.galneto.retail.dravavex.scan.barcode

import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.hal.barcode.Barcode

data class BarcodeResult(
    val barcode: Barcode,
    val melleMexResult: MelleMexResult?,
    val restartCameraScanning: () -> Unit
)
