/*
 * Static binding helpers that set a view's visibility from the current ScanMethod or ScanState.
 * One helper matches the view's id against the method, and the other matches the view's type
 * against the state.
 */
package app.overview.models;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ScanViewBindings {

    public static final ScanViewBindings instance = new ScanViewBindings();

    private ScanViewBindings() {
    }

    public static final void applyScanMethodVisibility(View view, ScanMethod scanMethod) {
        boolean visible;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(scanMethod, "scanMethod");

        // A view is VISIBLE only when its id and the method pair up: rfidView with RFID,
        // barcodeScannerView with BARCODE_SCANNER, cameraView with CAMERA. Every other pairing
        // gets GONE, including any view under NONE.
        if (view.getId() != ResourceIds.rfidView || scanMethod != ScanMethod.RFID) {
            if (view.getId() != ResourceIds.barcodeScannerView || scanMethod != ScanMethod.BARCODE_SCANNER) {
                visible = (view.getId() != ResourceIds.cameraView || scanMethod != ScanMethod.CAMERA) ? false : true;
            } else {
                visible = true;
            }
        } else {
            visible = true;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void applyStateVisibility(View view, ScanState state) {
        Intrinsics.checkNotNullParameter(view, "view");

        // A list that is not in the content state keeps its layout space (INVISIBLE)
        int visibility = View.VISIBLE;
        // ProgressBar shows only in LoadingState and TypeFacedTextView only in MessageState, and
        // any other view that is not a RecyclerView always gets GONE. A null state matches no
        // instanceof test, so it hides the first two and leaves a list INVISIBLE.
        if (view instanceof ProgressBar) {
            if (!(state instanceof ScanState.LoadingState)) {
                visibility = View.GONE;
            }
        } else if (view instanceof TypeFacedTextView) {
            if (!(state instanceof ScanState.MessageState)) {
                visibility = View.GONE;
            }
        } else {
            if (!(view instanceof RecyclerView) || !(state instanceof ScanState.ContentState)) {
                // Example: a RecyclerView with LoadingState fails the outer test and lands here as
                // INVISIBLE; with ContentState it skips this line and stays VISIBLE.
                visibility = ((view instanceof RecyclerView) && !(state instanceof ScanState.ContentState)) ? View.INVISIBLE : View.GONE;
            }
        }
        view.setVisibility(visibility);
    }

}
