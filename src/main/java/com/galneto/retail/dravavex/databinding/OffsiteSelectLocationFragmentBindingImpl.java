/*
 * Keeps the select-location title text in step with the view model's getTitle value. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, reads getTitle from the current model, and passes the int to setText. The model is
 * not observed (local field count 0), so a title change appears only after setViewModel or
 * invalidateAll is called again.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class OffsiteSelectLocationFragmentBindingImpl extends OffsiteSelectLocationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. Starting at -1 makes the binding
     * pending from the start.
     */
    private long mDirtyFlags = -1L;

    public OffsiteSelectLocationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: slot 0 is the ConstraintLayout root and slot 1 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OffsiteSelectLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TypeFacedTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 is enough because executeBindings tests mask 3, which covers both bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 142 is the only id that maps to the view model. Any other id returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the next executeBindings rereads the title from the
            // new model.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so updates made during binding set new bits
            // rather than being dropped.
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationViewModel viewModel = this.viewModel;
        // Stays 0 when viewModel is null, and 0 is then what setText receives.
        int viewModelTitle = 0;

        // Mask 3 matches either bit. For example, after setViewModel the flags are 1, and 1 & 3 is
        // 1, so the title is read again.
        if ((dirtyFlags & 3) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        // The same mask again. The value is read first and written to the view in a separate step.
        if ((dirtyFlags & 3) != 0) {

            this.titleTv.setText(viewModelTitle);
        }
    }
}
