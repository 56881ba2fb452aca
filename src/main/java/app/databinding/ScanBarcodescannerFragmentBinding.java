/*
 * Binding for the barcode scanner fragment that shows or hides the message bar frame from the scan
 * session's visibility state. setViewModel marks bit 2, a change in the observed LiveData marks
 * bit 1, and invalidateAll marks bit 4. executeBindings swaps the LiveData observer to the current
 * model's LiveData, reads its ViewState and passes showMessageBarWidget to
 * ViewBindings.setVisibleIf for the frame. Observer slot 0 is the only observed field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.list.ViewBindings;
import app.scan.ScanSessionViewModel;
import app.scan.ViewState;

public class ScanBarcodescannerFragmentBinding extends FrameBinding {

    /**
     * No views are found by id; mapBindings locates both the root and the frame through their
     * binding tags alone.
     */
    private static final SparseIntArray SWITCH_KEYS = null;
    private long pendingFlags;
    private final ConstraintLayout root;

    public ScanBarcodescannerFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, SWITCH_KEYS));
    }

    private ScanBarcodescannerFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 reserves one observed field slot, used for the scan visibility LiveData registered
        // in executeBindings.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[1]);
        this.pendingFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onStateChanged(LiveData<ViewState> liveData, int i) {
        // Only slot 0 exists; a change in any other field id is ignored and returns false, so no
        // rebind is scheduled.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(ScanSessionViewModel scanSessionViewModel) {
        // Bit 2 marks a new view model; the rebind will re-register the observer against that
        // model's LiveData.
        this.mViewModel = scanSessionViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        ScanSessionViewModel scanSessionViewModel = this.mViewModel;
        if ((j & 7) != 0) {
            LiveData<ViewState> scanVisibility = scanSessionViewModel != null ? scanSessionViewModel.getScanVisibility() : null;
            // Registering in slot 0 moves observation to the new LiveData; with no model, null is
            // registered here.
            updateLiveDataRegistration(0, scanVisibility);
            ViewState state = scanVisibility != null ? scanVisibility.getValue() : null;
            // A missing model, LiveData or value all yield false for the frame's visibility.
            if (state != null) {
                z = state.getShowMessageBarWidget();
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if ((j & 7) != 0) {
            ViewBindings.setVisibleIf(this.frameLayout, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone still passes the mask 7 check, so a full rebind re-reads the state and
            // re-registers the observer.
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onStateChanged((LiveData) obj, i2);
    }
}
