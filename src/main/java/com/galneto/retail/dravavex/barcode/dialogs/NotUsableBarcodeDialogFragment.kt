/*
 * Non-cancelable alert telling the user that a scanned barcode cannot be used, showing a fixed
 * explanation followed by the barcode itself. Pressing OK reports the dismissal to the host
 * activity through GtinDialogFragmentContract.
 */
package com.galneto.retail.dravavex.barcode.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galneto.retail.dravavex.R

class NotUsableBarcodeDialogFragment private constructor(private val barcode: String) : DialogFragment() {

    constructor() : this("")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val barcodeNotUsableText = getString(R.string.gtin_alert_barcode_not_usable_text)
        // message_barcode is formatted with the explanation text as its first argument and the raw
        // barcode as its second.
        val messageText = getString(R.string.message_barcode, barcodeNotUsableText, barcode)
        // Back presses and outside touches do not close the dialog, so OK is the only way to close
        // it and reach onDialogDismissed.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.gtin_alert_barcode_not_usable_title)
            .setMessage(messageText)
            .setPositiveButton(R.string.general_ok) { di, i -> onPositiveClick(di, i) }
            .create()
    }

    private fun onPositiveClick(di: DialogInterface, i: Int) {
        dialogContract.onDialogDismissed()
    }

    private val dialogContract: GtinDialogFragmentContract
        get() = requireActivity() as GtinDialogFragmentContract

    companion object {
        @JvmStatic
        fun createDialog(barcode: String): NotUsableBarcodeDialogFragment {
            return NotUsableBarcodeDialogFragment(barcode)
        }
    }

}
