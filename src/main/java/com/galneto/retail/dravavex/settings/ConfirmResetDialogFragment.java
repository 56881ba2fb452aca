/*
 * Shows a non-cancelable confirmation before an app reset; the reset button calls
 * onConfirmResetClicked on the hosting activity, and cancel only closes the dialog.
 */
package com.galneto.retail.dravavex.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;

public class ConfirmResetDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        // Blocks back-press and outside-touch dismissal, so only the buttons close the dialog.
        setCancelable(false);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.startup_reset_alert_verify_title)
                .setMessage(R.string.startup_reset_alert_verify_text)
                .setCancelable(false)
                .setPositiveButton(R.string.general_reset, (dialog, which) -> getContract().onConfirmResetClicked())
                .setNegativeButton(R.string.general_cancel, null)
                .create();
    }

    private ConfirmResetDialogFragmentContract getContract() {
        // Casts the host activity; one that doesn't implement the contract throws
        // ClassCastException when reset is pressed.
        return (ConfirmResetDialogFragmentContract) requireActivity();
    }

    public interface ConfirmResetDialogFragmentContract {
        void onConfirmResetClicked();
    }
}
