package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.events.UpdateListener;
import app.resources.ResourceIds2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886152)
                .setMessage(ResourceIds2.resourceId2131886151)
                .setPositiveButton(ResourceIds2.resourceId2131886734, null)
                .create();
    }

    /**
     * Runs on every dismissal. The listener is notified before super.onDismiss; a null getActivity() is
     * skipped, and any other type fails the cast.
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
