/*
 * Shows a non-cancelable alert that the printer could not be connected, closed only by its OK
 * button.
 */
package com.galneto.retail.dravavex.status;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;

public class CannotConnectPrinterDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        // The fragment-level flag blocks back-press and outside taps; OK's null listener still
        // dismisses the dialog.
        setCancelable(false);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.status_printer_printer)
                .setMessage(R.string.status_printer_printer_failed_to_connect)
                .setPositiveButton(R.string.general_ok, null)
                .create();
    }
}
