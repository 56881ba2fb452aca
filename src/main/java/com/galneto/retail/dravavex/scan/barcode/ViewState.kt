/*
 * Two singleton states that choose between the scanner view and the camera view.
 */
package com.galneto.retail.dravavex.scan.barcode

sealed class ViewState {
    object BarcodeScanner : ViewState()
    object Camera : ViewState()
}
