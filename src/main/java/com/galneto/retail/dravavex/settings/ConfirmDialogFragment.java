/*
 * Shows a confirmation dialog that back press and outside taps cannot dismiss. It notifies the
 * hosting activity through ConfirmListener only when the positive button is pressed, and the
 * negative button just closes it.
 */
package com.galneto.retail.dravavex.settings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources.ResourceIds2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirmed();
    }

    // The hosting activity receives the confirmation
    private ConfirmListener getCallback() {
        // Throws ClassCastException at click time if the activity does not implement
        // ConfirmListener.
        return (ConfirmListener)requireActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the fragment as well as the builder, since DialogFragment applies its own
        // cancelable flag to the dialog it hosts.
        setCancelable(false);

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.CONFIRM_DIALOG_TITLE)
                .setMessage(ResourceIds2.CONFIRM_DIALOG_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(ResourceIds2.POSITIVE_BUTTON, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getCallback().onConfirmed();
                    }
                })
                .setNegativeButton(ResourceIds2.NEGATIVE_BUTTON, null)
        ;
        return builder.create();
    }
}
