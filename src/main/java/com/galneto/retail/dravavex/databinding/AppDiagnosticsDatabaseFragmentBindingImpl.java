/*
 * Keeps the database details layout in step with the view model's items LiveData, showing either
 * the progress bar or the list depending on whether the current list is empty. mDirtyFlags records
 * what changed: setViewModel sets one bit, and the LiveData observer sets another through
 * onFieldChange and onChangeItems. executeBindings takes and clears those bits, rereads items and
 * re-registers the observation in slot 0. It then hands both views opposite visibility flags.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppDiagnosticsDatabaseFragmentBindingImpl extends AppDiagnosticsDatabaseFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag: bit 0 is viewModel.items, bit 1 the view model, bit 2 a full rebind
    private  long mDirtyFlags = -1L;

    public AppDiagnosticsDatabaseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 bound views: the root at index 0, the progress bar at index 1 and the recycler view at
        // index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsDatabaseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the items LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.loadingDatabaseDetails.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewDatabaseDetailsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone stands for a full rebind; since executeBindings masks with 0x7, any set
            // bit runs the same full pass.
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
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the new view model, so the next executeBindings reads items from it and moves
            // the observation to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, registered by updateLiveDataRegistration in
                // executeBindings; any other slot reports no change.
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel>> ViewModelItems, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that the bindings are stale, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel>> viewModelItems1 = null;
        boolean viewModelItemsGetValueIsEmpty3 = false;
        boolean viewModelItemsGetValueIsEmpty3Inverse = false;
        com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsViewModel viewModel = mViewModel;
        java.util.List<com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel> viewModelItemsGetValue3 = null;

        // Every bit leads to the same work: any one changed input causes all of them to be reread.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems1 = viewModel.getItems();
                }
                // Called even when items is null, so replacing or clearing the view model stops
                // observation of the old LiveData.
                this.updateLiveDataRegistration(0, viewModelItems1);


                if (viewModelItems1 != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue3 = viewModelItems1.getValue();
                }


                // Worked cases: an empty list gives true, so the progress bar flag is true and the
                // list flag false; a list of 3 items gives false and true; a null view model,
                // LiveData or value leaves the flag false, the same as a non-empty list.
                if (viewModelItemsGetValue3 != null) {
                    // read viewModel.items.getValue().isEmpty()
                    viewModelItemsGetValueIsEmpty3 = viewModelItemsGetValue3.isEmpty();
                }


                // read !viewModel.items.getValue().isEmpty()
                viewModelItemsGetValueIsEmpty3Inverse = !viewModelItemsGetValueIsEmpty3;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views receive opposite flags, so GenericBindingAdapter.isVisible gets true
            // for exactly one of them.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.loadingDatabaseDetails, viewModelItemsGetValueIsEmpty3);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.recyclerViewDatabaseDetailsList, viewModelItemsGetValueIsEmpty3Inverse);
        }
    }
}
