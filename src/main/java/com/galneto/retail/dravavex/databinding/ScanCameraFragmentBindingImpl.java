/*
 * Binds a LinearLayout root holding a DecoratedBarcodeView to a ScanCameraViewModel slot. The
 * constructor maps the two views, passes the barcode view to the parent class, clears the root tag
 * and marks the binding dirty. executeBindings only resets the flags, because no view property is
 * taken from the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraViewModel;

public class ScanCameraFragmentBindingImpl extends ScanCameraFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the barcode view's id to bindings index 1. Index 0 is the root, matching the 2
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.scan_camera_fragment_barcode_view, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ScanCameraFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScanCameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (DecoratedBarcodeView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, so hasPendingBindings reports true until
                // executeBindings runs.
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
        // Accepts only id 142. Other ids return false without touching the binding, and a
        // non-ScanCameraViewModel object under id 142 throws a ClassCastException.
        if (142 == variableId) {
            setViewModel((ScanCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanCameraViewModel VieWModel) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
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
