/*
 * The hosting activity implements this callback, and both GTIN dialogs call it when OK is pressed.
 */
package com.galneto.retail.dravavex.barcode.dialogs

interface GtinDialogFragmentContract {

    fun onDialogDismissed()
}
