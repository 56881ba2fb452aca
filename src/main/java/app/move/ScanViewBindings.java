/*
 * Static binding helpers that set a view's state from a value. One enables a TextView only for
 * Boolean true; the other shows the RFID fragment container only when the current scan method is
 * RFID.
 */
package app.move;

import app.overview.models.ScanMethod;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

public final class ScanViewBindings {

    public static final ScanViewBindings INSTANCE;

    static {
        INSTANCE = new ScanViewBindings();
    }

    private ScanViewBindings() {
    }

    public static final void setEnabledIfTrue(TextView textView, Boolean enabled) {
        Intrinsics.checkNotNullParameter(textView, "view");
        // Comparing with Boolean.TRUE treats null the same as false, so a null value disables the
        // view.
        textView.setEnabled(Intrinsics.areEqual(enabled, Boolean.TRUE));
    }

    public static final void setRfidFragmentVisibility(FragmentContainerView fragmentContainerView, ScanMethod scanMethod) {
        int visibility;
        Intrinsics.checkNotNullParameter(fragmentContainerView, "fragment");
        Intrinsics.checkNotNullParameter(scanMethod, "currentScanMethod");
        if (scanMethod == ScanMethod.RFID) {
            visibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE, so the container takes no layout space for any method
            // other than RFID.
            visibility = View.GONE;
        }
        fragmentContainerView.setVisibility(visibility);
    }
}
