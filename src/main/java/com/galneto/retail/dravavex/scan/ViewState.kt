/*
 * Four singleton states in a sealed class, so a when over them needs no else.
 */
package com.galneto.retail.dravavex.scan

internal sealed class ViewState {
    object BarcodeScanner : ViewState()
    object Camera : ViewState()
    object Rfid : ViewState()
    object Loading : ViewState()
}
