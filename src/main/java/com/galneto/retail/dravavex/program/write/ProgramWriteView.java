/*
 * Layout view for the program-write screen that shows its result dialogs. Each error variant maps
 * to a failure message string shown in a shared failure dialog. Separate builders show a
 * non-cancelable restart dialog, and a done dialog, cancelable or not, whose button runs a
 * supplied callback. Only one dialog is tracked at a time, and every show method dismisses the
 * current one first.
 */
package com.galneto.retail.dravavex.program.write;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.galneto.retail.dravavex.R;

import kotlin.jvm.functions.Function0;

public class ProgramWriteView extends RelativeLayout {

    /**
     * The dialog currently shown, or null; each show method replaces it.
     */
    private AlertDialog dialog;

    public ProgramWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgramWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void showNoLabelError() {
        showWriteFailed(R.string.program_general_alert_write_failed_text_no_label);
    }

    void showMemoryLockedError() {
        showWriteFailed(R.string.program_general_alert_write_failed_text_memory_locked);
    }

    void showTimeoutError() {
        showWriteFailed(R.string.program_general_alert_write_failed_text_timeout);
    }

    void showTooManyError() {
        showWriteFailed(R.string.program_general_alert_write_failed_text_too_many);
    }

    void showUnknownError() {
        showWriteFailed(R.string.program_general_alert_write_failed_text_unknown);
    }

    private void showWriteFailed(@StringRes int errorMessage) {
        dismissDialog();
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.program_general_alert_write_failed_title)
                .setView(R.layout.dialog_failure)
                .setPositiveButton(R.string.general_ok, null)
                .show();

        // Looked up after show(), because the dialog_failure view is only inflated once the dialog
        // is shown.
        TextView errorTV = dialog.findViewById(R.id.dialog_failure_infotv);
        errorTV.setText(errorMessage);
    }

    void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Cannot be cancelled, so the only way out is the start-again button, which runs
     * negativeButtonAction.
     */
    void showDestroyDialog(Function0 negativeButtonAction) {
        dismissDialog();
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.program_general_alert_target_label_write_failed_alert_title)
                .setMessage(R.string.program_general_alert_target_label_write_failed_alert_text)
                .setView(R.layout.dialog_destroy)
                .setCancelable(false)
                .setPositiveButton(R.string.program_general_alert_target_label_write_failed_alert_start_again,
                        (dialog, which) -> negativeButtonAction.invoke()
                )
                .show();
    }

    void showSuccessDialog(Function0 doneButtonAction) {
        dismissDialog();

        dialog = createDoneDialog(false, doneButtonAction).show();
    }

    /**
     * Cancelable variant. The dismiss listener is set after show() and fires however the dialog
     * closes, including through the OK button, back, an outside touch, or a later show method
     * calling dismissDialog.
     */
    void showSuccessDialogWithDismiss(DialogInterface.OnDismissListener onDismissListener, Function0 doneButtonAction) {
        dismissDialog();

        dialog = createDoneDialog(true, doneButtonAction).show();
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * cancellable decides whether back or an outside touch can close the dialog. The OK button
     * runs doneButtonAction and the dialog then closes itself.
     */
    private AlertDialog.Builder createDoneDialog(boolean cancellable, Function0 doneButtonAction) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.general_done)
                .setMessage(R.string.program_general_warninglabel_label_programmed)
                .setView(R.layout.dialog_thumbs_up)
                .setCancelable(cancellable)
                .setPositiveButton(R.string.general_ok, (dialogInterface, which) -> doneButtonAction.invoke());
    }


}
