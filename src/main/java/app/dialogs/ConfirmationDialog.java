package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.events.UpdateListener;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import r4.b_2;

/**
 * The inflated layout and the positive button share the dialog; the button has no click handler of
 * its own.
 */
public class ConfirmationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new b_2(E3())
                .I(ResourceIds2.resourceId2131886147)
                .A(ResourceIds2.resourceId2131886146)
                .L(C1().inflate(ResourceIdsBlockOne.layoutConfirmation, null, false))
                .G(ResourceIds2.resourceId2131886734, null)
                .a();
    }

    /**
     * The UpdateListener from m1() is notified on every dismissal, before super.onDismiss. A null
     * listener is skipped; any other type fails the cast.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        UpdateListener listener = (UpdateListener) m1();
        if (listener != null) {
            listener.onUpdate();
        }
        super.onDismiss(dialog);
    }
}
