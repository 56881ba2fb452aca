/*
 * Implements the show-barcode binding. It locates the layout's views, watches the view model's
 * digitalLink LiveData, and passes the link text to
 * ShowBarcodeWidgetBindingAdapter.codeForDigitalLink for the barcode image. Setters and LiveData
 * changes only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and does the view work. The single observable slot,
 * index 0, is registered in executeBindings and reported back through onFieldChange.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class IdentifyShowBarcodeFragmentBindingImpl extends IdentifyShowBarcodeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 and 1, the root layout and
        // barcode2d, are not listed here; they are the two views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show_barcode_tv, 2);
        sViewsWithIds.put(R.id.show_barcode_top_border, 3);
        sViewsWithIds.put(R.id.show_barcode_bottom_border, 4);
        sViewsWithIds.put(R.id.spacer, 5);
    }

    public IdentifyShowBarcodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IdentifyShowBarcodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used for the digitalLink LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.barcode2d.setTag(null);
        this.widgetShowBarcodeFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the single
                // invalidate-all bit, which the 0x7 mask in executeBindings still catches.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id so the caller can tell the variable was not taken; a
        // value of the wrong type fails the cast.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDigitalLink((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDigitalLink(androidx.lifecycle.LiveData<java.lang.String> ViewModelDigitalLink, int fieldId) {
        // Only a fieldId of 0 marks the link dirty and returns true; other field ids leave the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDigitalLinkGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDigitalLink = null;
        com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so a new model, a changed link or invalidate-all each reread
        // the link.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.digitalLink
                    viewModelDigitalLink = viewModel.getDigitalLink();
                }
                // Called even when viewModelDigitalLink is null, so switching to a null model
                // drops the old registration on slot 0.
                updateLiveDataRegistration(0, viewModelDigitalLink);


                if (viewModelDigitalLink != null) {
                    // read viewModel.digitalLink.getValue()
                    viewModelDigitalLinkGet = viewModelDigitalLink.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model, no LiveData, or the LiveData holds no
            // value. Example: setViewModel sets 0x2, 0x2 & 0x7 is nonzero, so the link is read and
            // passed here.
            com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetBindingAdapter.codeForDigitalLink(this.barcode2d, viewModelDigitalLinkGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.digitalLink
        0x2L: viewModel
        0x4L: invalidate all
    flag mapping end*/
}
