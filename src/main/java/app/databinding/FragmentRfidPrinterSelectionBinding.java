/*
 * Binding for the RFID printer selection screen that ties the expanded flag to the visibility of
 * the right panel. setExpanded marks bit 1 and requests a rebind. invalidateAll marks bit 2.
 * executeBindings passes the current flag to ViewBindings.setVisibleIf for the right panel
 * whenever either bit is set. The printer list arrives through the recycler base class, and the
 * left panel is held without any bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.bindings.list.ViewBindings;

public class FragmentRfidPrinterSelectionBinding extends RecyclerBinding {

    private static final SparseIntArray CONTAINER_KEYS = new SparseIntArray();
    private long pendingFlags;
    private final LinearLayout leftPanel;
    private final RelativeLayout rightPanel;

    static {
        // The printer list is found by id into slot 2; slots 0 and 1 are the two tagged panels.
        CONTAINER_KEYS.put(R.id.printer_list, 2);
    }

    public FragmentRfidPrinterSelectionBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, CONTAINER_KEYS));
    }

    private FragmentRfidPrinterSelectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2]);
        // The all-ones start value is overwritten by invalidateAll at the end of the constructor,
        // leaving bit 2 set for the first bind.
        this.pendingFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.leftPanel = linearLayout;
        linearLayout.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[1];
        this.rightPanel = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean z) {
        this.mIsExpanded = z;
        synchronized (this) {
            // Bit 1 means the expanded flag changed; it is set under the lock so executeBindings
            // reads and clears flags consistently.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        boolean z = this.mIsExpanded;
        // Mask 3 covers both the expanded-change bit and the full-rebind bit; for example, after
        // setExpanded(true) j is 1, so the right panel is passed true.
        if ((j & 3) != 0) {
            ViewBindings.setVisibleIf(this.rightPanel, z);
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
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
