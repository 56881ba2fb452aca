/*
 * Shows a two-button confirmation. On the positive button it calls onConfirm on the hosting
 * activity, typed as ReaderDisconnectDialog.Callback, and then dismisses. The negative button has
 * no listener, so it only closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.resources.ResourceIds2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ResetConfirmDialog extends DialogFragment {

    /**
     * A null from getActivity() passes through. Any object that is not a ReaderDisconnectDialog.Callback
     * throws ClassCastException here.
     */
    private ReaderDisconnectDialog.Callback getListener() {
        return (ReaderDisconnectDialog.Callback) getActivity();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {
        // Unlike ReaderDisconnectDialog, cancel is not disabled here, so back presses and outside
        // taps also close the dialog without calling onConfirm.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131888092)
                .setMessage(ResourceIds2.resourceId2131888091)
                .setPositiveButton(ResourceIds2.resourceId2131888090,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // onConfirm runs only when a listener is present, but dismiss() runs
                                // either way.
                                if (getListener() != null) {
                                    // Both getListener calls recast getActivity(), so they reach
                                    // the same activity while the fragment stays attached.
                                    getListener().onConfirm();
                                }
                                dismiss();
                            }
                        })
                .setNegativeButton(ResourceIds2.resourceId2131886681, null)
                .create();
    }
}
