package com.galneto.retail.dravavex.scan.barcode.camera

import com.galneto.retail.hal.barcode.Barcode

/**
 * Result from the camera.
 *
 * @param barcode
 *   The result of the scan as a [barcode]
 * @param restartCameraScanning
 *   Call back to restart the camera again.
 */
data class CameraResult(val barcode: Barcode, val restartCameraScanning : () -> Unit)
