package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.events.UpdateListener;
import app.resources.ResourceIds2;
import r4.b_2;

public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new b_2(E3())
                .I(ResourceIds2.resourceId2131886152)
                .A(ResourceIds2.resourceId2131886151)
                .G(ResourceIds2.resourceId2131886734, null)
                .a();
    }

    /**
     * Runs on every dismissal. The listener is notified before super.onDismiss; a null m1() is
     * skipped, and any other type fails the cast.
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
