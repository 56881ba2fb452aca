/*
 * Binds the group layout's overlay text view to a DifferenceListGroupWidgetViewModel by observing
 * its getDifferenceListGroups() LiveData in local slot 0. setViewModel, a change to that LiveData
 * or a full invalidation each set a dirty bit. The next executeBindings then re-reads the list and
 * passes it to DifferenceListGroupDataBindingAdapter.showWhenNoGroups. The RecyclerView is only
 * captured from the layout; nothing here binds it.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetViewModel;

public class WidgetDifferencelistgroupFragmentBindingImpl extends WidgetDifferencelistgroupFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression, so mapBindings finds it by view id and
        // stores it in slot 2; the tagged overlay view lands in slot 1.
        sViewsWithIds.put(R.id.difference_list_group_rv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetDifferencelistgroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root ConstraintLayout, 1 the overlay text view, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistgroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Only views found by binding tag have tags to clear; the RecyclerView, found by id, is
        // left as is.
        this.differenceListGroupAllCountedOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass rebinds the overlay.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change notice until executeBindings takes and zeroes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((DifferenceListGroupWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DifferenceListGroupWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // After a new model the next pass re-reads getDifferenceListGroups() and moves the
            // slot-0 observation onto that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    private boolean onChangeViewModelDifferenceListGroups(androidx.lifecycle.LiveData viewModelDifferenceListGroups, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the list dirty and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelDifferenceListGroups((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the bits under the lock lets a change arriving during this pass mark itself
            // again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupModel>> viewModelDifferenceListGroups = null;
        java.util.List<com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupModel> viewModelDifferenceListGroupsGetValue = null;
        com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetViewModel viewModel = mViewModel;

        // Every dirty bit leads to the same single read; with a null view model, null LiveData or
        // no value yet, null reaches the adapter.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDifferenceListGroups()
                    viewModelDifferenceListGroups = viewModel.getDifferenceListGroups();
                }
                // Registering on each pass keeps the observation on the current model's LiveData;
                // null leaves slot 0 unobserved.
                updateLiveDataRegistration(0, viewModelDifferenceListGroups);


                if (viewModelDifferenceListGroups != null) {
                    // read viewModel.getDifferenceListGroups().getValue()
                    viewModelDifferenceListGroupsGetValue = viewModelDifferenceListGroups.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel the bits are 0x2, 0x2 & 0x7 is non-zero, and
            // showWhenNoGroups receives the current list, or null if the LiveData holds no value.
            com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupDataBindingAdapter.showWhenNoGroups(this.differenceListGroupAllCountedOverlay, viewModelDifferenceListGroupsGetValue);
        }
    }
    // dirty flags: 0x1 viewModel.differenceListGroups, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
