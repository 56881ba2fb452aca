/*
 * Alert dialog reporting that GTIN translation failed, with a title string resource chosen by the
 * caller. Pressing OK notifies the hosting activity through GtinDialogFragmentContract.
 */
package com.galneto.retail.dravavex.barcode.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galneto.retail.dravavex.R

class InvalidGtinDialogFragment private constructor(private val title: Int) : DialogFragment() {

    constructor() : this(0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(R.string.gtin_alert_translate_failed_text)
            .setPositiveButton(R.string.general_ok) { di, i -> onPositiveClick(di, i) }
            .create()
    }

    private fun onPositiveClick(di: DialogInterface, i: Int) {
        dialogContract.onDialogDismissed()
    }

    /**
     * Looked up on every access, so the host activity must implement GtinDialogFragmentContract or
     * the cast throws ClassCastException.
     */
    private val dialogContract: GtinDialogFragmentContract
        get() = requireActivity() as GtinDialogFragmentContract

    companion object {
        @JvmStatic
        fun createDialog(@StringRes title: Int): InvalidGtinDialogFragment {
            return InvalidGtinDialogFragment(title)
        }
    }
}
