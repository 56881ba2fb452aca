/*
 * Shows a non-cancelable resend-failure alert with a custom failure layout under the message and a
 * single button that only dismisses it.
 */
package com.galneto.retail.dravavex.status;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;

public class NoConnectionDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        setCancelable(false);

        // The builder inflates dialog_failure itself; no reference to its views is kept here.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.message_queue_alert_resend_title)
                .setMessage(R.string.message_queue_alert_resend_text_failed)
                .setView(R.layout.dialog_failure)
                .setPositiveButton(R.string.message_queue_alert_resend_positive_button, null)
                .create();
    }
}
