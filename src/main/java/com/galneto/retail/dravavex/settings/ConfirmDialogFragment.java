package com.galneto.retail.dravavex.settings;

import r4.b_2;
import app.resources.ResourceIds2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A confirmation dialog. The hosting activity must implement ConfirmListener, or getCallback
 * throws ClassCastException when the positive button is pressed.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirmed();
    }

    // The hosting activity receives the confirmation
    private ConfirmListener getCallback() {
        return (ConfirmListener)requireActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        n4(false);

        final b_2 builder = new b_2(requireContext())
                .I(ResourceIds2.CONFIRM_DIALOG_TITLE)
                .A(ResourceIds2.CONFIRM_DIALOG_MESSAGE)
                .x(false)
                .G(ResourceIds2.POSITIVE_BUTTON, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getCallback().onConfirmed();
                    }
                })
                .C(ResourceIds2.NEGATIVE_BUTTON, null)
        ;
        return builder.a();
    }
}
