/*
 * Lists the two scanning sources, a hardware barcode scanner and the camera.
 */
package com.galneto.retail.dravavex.scan.barcode

enum class BarcodeScanMode {
    BARCODE_SCANNER, CAMERA
}
