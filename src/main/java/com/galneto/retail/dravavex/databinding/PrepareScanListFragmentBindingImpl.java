/*
 * Drives the prepare-scan-list layout from a ScanListViewModel's viewState LiveData: the current
 * state decides whether the list, the no-results text or neither is shown. Setting the model or a
 * new state value sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads the
 * state once and sets both visibilities together. The bits are 0x1 for viewState changed, 0x2 for
 * model replaced and 0x4 for full invalidation.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrepareScanListFragmentBindingImpl extends PrepareScanListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; all three slots of the bindings array come from tagged
        // views.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrepareScanListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the RecyclerView and 2 the no-results text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrepareScanListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which viewState uses as local id 0.
        super(bindingComponent, root, 1
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareScanListNoResultsTv.setTag(null);
        this.prepareScanListRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so the first pass after construction sets both
            // visibilities.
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
        // Only variable id 142 is accepted and forwarded to setViewModel; any other id returns
        // false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes executeBindings fetch viewState from the new model and move the observer
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState> ViewModelViewState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and causes no rebind.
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
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a state change
            // arriving mid-pass sets fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState viewModelViewStateGetValue = null;
        boolean viewModelViewStateValueNoResults = false;
        com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel viewModel = mViewModel;
        int prepareScanListNoResultsTvAndroidVisible = 0;
        boolean viewModelViewStateValueSuccess = false;
        int prepareScanListRvAndroidVisible = 0;

        // Each of 0x1, 0x2 and 0x4 leads to the same full re-read, because both views depend on
        // the one state value.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                // With no model this registers null, which removes the observer on any earlier
                // viewState.
                updateLiveDataRegistration(0, viewModelViewState);

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.value
                            viewModelViewStateGetValue = viewModelViewState.getValue();
                        }


                        // read viewModel.viewState.value instanceof ScanListViewState.NoResults
                        viewModelViewStateValueNoResults = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState.NoResults;
                        // read viewModel.viewState.value instanceof ScanListViewState.Success
                        viewModelViewStateValueSuccess = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewState.Success;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelViewStateValueNoResults) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelViewStateValueSuccess) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read viewModel.viewState.value instanceof ScanListViewState.NoResults ? View.VISIBLE : View.GONE
                        prepareScanListNoResultsTvAndroidVisible = ((viewModelViewStateValueNoResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.viewState.value instanceof ScanListViewState.Success ? View.VISIBLE : View.GONE
                        prepareScanListRvAndroidVisible = ((viewModelViewStateValueSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two visibilities are decided separately. A NoResults value shows only the text, and
        // a Success value shows only the list. A null value (no model, no LiveData or no value
        // yet), or any other state, leaves both GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.prepareScanListNoResultsTv.setVisibility(prepareScanListNoResultsTvAndroidVisible);
            this.prepareScanListRv.setVisibility(prepareScanListRvAndroidVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
