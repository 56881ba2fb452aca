package app.move;

import app.overview.models.ScanMethod;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

public final class ScanViewBindings {

    public static final ScanViewBindings INSTANCE;

    static {
        ScanViewBindings scanViewBindings = new ScanViewBindings();
        INSTANCE = scanViewBindings;
    }

    private ScanViewBindings() {
    }

    /**
     * Only Boolean.TRUE enables the view. Both null and false disable it.
     */
    public static final void setEnabledIfTrue(TextView textView, Boolean bool) {
        Intrinsics.checkNotNullParameter(textView, "view");
        textView.setEnabled(Intrinsics.areEqual(bool, Boolean.TRUE));
    }

    /**
     * The container is shown only for RFID. Any other method sets it GONE, so it also takes no
     * layout space.
     */
    public static final void setRfidFragmentVisibility(FragmentContainerView fragmentContainerView, ScanMethod scanMethod) {
        int visibility;
        Intrinsics.checkNotNullParameter(fragmentContainerView, "fragment");
        Intrinsics.checkNotNullParameter(scanMethod, "currentScanMethod");
        // 0 = View.VISIBLE, 8 = View.GONE
        if (scanMethod == ScanMethod.RFID) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        fragmentContainerView.setVisibility(visibility);
    }
}
