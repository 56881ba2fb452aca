/*
 * Binds a layout whose root is a ConstraintLayout holding one FrameLayout placeholder to a
 * ScanBarcodeViewModel slot. The constructor maps the inflated views and hands the placeholder to
 * the parent class. It then marks the binding dirty and requests a rebind. executeBindings only
 * clears the dirty flags, because no view value is read from the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.scan.barcode.ScanBarcodeViewModel;

public class ScanBarcodeFragmentBindingImpl extends ScanBarcodeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The placeholder is found by its id and stored at index 1 of the bindings array. Index 0
        // is the root, which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.scan_barcode_fragment_placeholder, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ScanBarcodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScanBarcodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, so nothing is observed and onFieldChange has no
        // slot to report.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried into mapping, after the views have been resolved.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single bit 0x2 before requesting a rebind,
                // replacing any earlier value, including the all-ones initial value.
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
        // Only variable id 142 is accepted and routed to setViewModel. Any other id leaves the
        // binding unchanged and returns false, so the caller can tell it was not applied.
        if (142 == variableId) {
            setViewModel((ScanBarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanBarcodeViewModel VieWModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mViewModel = VieWModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
