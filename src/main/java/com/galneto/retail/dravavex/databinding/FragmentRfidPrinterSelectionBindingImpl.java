/*
 * Binds the printer-selection layout. The root is slot 0, the discovering layout is slot 1 (found
 * by binding tag), and the list is slot 2 (found by id). Its only binding passes isDiscovering to
 * isVisible for the discovering layout; it has no click listeners. The dirty mask uses bit 0x1 for
 * the flag and 0x2 for a full invalidate, and executeBindings reads and clears it under the object
 * lock.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class FragmentRfidPrinterSelectionBindingImpl extends FragmentRfidPrinterSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_rfid_printer_selection_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout discoveringLayout;

    public FragmentRfidPrinterSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRfidPrinterSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.discoveringLayout = (android.widget.RelativeLayout) bindings[1];
        this.discoveringLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass applies visibility even while
                // isDiscovering still holds its default false.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the numeric id for isDiscovering; the cast unboxes, so the value must be a
        // non-null Boolean.
        if (47 == variableId) {
            setIsDiscovering((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDiscovering(boolean IsDiscovering) {
        this.isDiscovering = IsDiscovering;
        synchronized(this) {
            // 0x1 also falls inside the 0x3 mask, so each call reapplies visibility on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDiscovering = this.isDiscovering;
        // Example: a full invalidate gives 0x2 & 0x3 = 0x2 and a setter call gives 0x1 & 0x3 =
        // 0x1; either way the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.discoveringLayout, isDiscovering);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
