/*
 * Shows a non-cancelable alert dialog with a title, a message and a single positive button.
 */
package printer;

import app.resources.ResourceIds2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class RadarFragmentHelper extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(ResourceIds2.dialogTitle);
        builder.setMessage(ResourceIds2.dialogMessage);
        // The null listener still lets the button dismiss the dialog, which is the only way out
        // once cancelling is off.
        builder.setPositiveButton(ResourceIds2.dialogPositiveButton, null);

        setCancelable(false);
        return builder.create();
    }
}
