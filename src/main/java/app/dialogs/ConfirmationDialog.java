/*
 * Shows a confirmation alert with a title, a message, a custom inflated layout and a single
 * positive button. Whenever the dialog goes away, it tells the hosting activity through
 * UpdateListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.events.UpdateListener;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConfirmationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        // The positive button has a null listener, so tapping it only closes the alert, which
        // leads to onDismiss and the activity's onUpdate.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886147)
                .setMessage(ResourceIds2.resourceId2131886146)
                .setView(getLayoutInflater().inflate(ResourceIdsBlockOne.layoutConfirmation, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886734, null)
                .create();
    }

    /**
     * The UpdateListener from getActivity() is notified on every dismissal, before super.onDismiss. A null
     * listener is skipped; any other type fails the cast.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        UpdateListener listener = (UpdateListener) getActivity();
        if (listener != null) {
            listener.onUpdate();
        }
        super.onDismiss(dialog);
    }
}
