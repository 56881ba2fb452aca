/*
 * Binds a LogListViewModel's LiveData view state to the visibility of three views: the loading
 * ProgressBar, the empty-state text and the ScrollView holding the list. Each view is shown only
 * when the state value is its matching subtype. setViewModel and the LiveData observer set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, re-reads the state and applies the three visibilities. The constructor maps the views into
 * an array and marks everything dirty, so the first pass always runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class SynchronizationTaskDetailsLogListFragmentBindingImpl extends SynchronizationTaskDetailsLogListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to indices 4 to 7 of the bindings
        // array. Indices 0 to 3 are taken by the root ConstraintLayout, the ScrollView, the
        // ProgressBar and the empty-state text, which carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.log_list_rv, 5);
        sViewsWithIds.put(R.id.bottom_border, 6);
        sViewsWithIds.put(R.id.spacer, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView1;

    public SynchronizationTaskDetailsLogListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, matching the indices 0 to 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsLogListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: the view state LiveData, which
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            );
        // Once mapped, the bound views get a null tag, and setRootTag then links this binding to
        // its root view.
        this.emptyView.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies visibilities even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them; 0x4 alone is enough because
                // executeBindings reacts to any of the low three bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a dirty bit remains, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only 142 is accepted; any other id leaves the binding untouched and returns false, so
        // callers can tell the variable was not taken.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel ViewModel) {
        // Stores the model, sets bit 0x2, notifies listeners with id 142 and requests a rebind.
        // The visibilities themselves change only in executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view state LiveData, is observed; any other field id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState> LiveDataViewState, int fieldId) {
        // Only field id 0 marks the state dirty; returning true tells the base class that the
        // change needs a rebind.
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
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel viewModel = this.viewModel;
        boolean viewStateLoading = false;
        boolean viewStateNoResults = false;
        boolean viewStateSuccess = false;
        com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState viewStateGetValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState> viewState = null;

        int emptyViewVISIBLEViewGONE = 0;
        int loadingVISIBLEViewGONE = 0;
        int mboundView1VISIBLEViewGONE = 0;

            // A change to the view state, the view model or the all bit triggers a full re-read.
            // With no view model, viewState and its value stay null.
            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.getViewState()
                    if (viewModel != null) {
                        viewState = viewModel.getViewState();
                    }
                    // Re-registers field 0 on the current view model's LiveData each pass, so
                    // swapping the view model moves the observation to the new state.
                    updateLiveDataRegistration(0, viewState);

                    // read viewModel.getViewState().getValue()
                    if (viewState != null) {
                        viewStateGetValue = viewState.getValue();
                    }

                    // instanceof is false for null, so a missing view model or an unset LiveData
                    // value matches none of the three states.
                    viewStateLoading = viewStateGetValue instanceof com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState.Loading;
                    viewStateNoResults = viewStateGetValue instanceof com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState.NoResults;
                    viewStateSuccess = viewStateGetValue instanceof com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewState.Success;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewStateLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewStateNoResults) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewStateSuccess) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                        // viewStateLoading ? View.VISIBLE : View.GONE
                        loadingVISIBLEViewGONE = (viewStateLoading) ? (0) : (8);
                        // viewStateNoResults ? View.VISIBLE : View.GONE
                        emptyViewVISIBLEViewGONE = (viewStateNoResults) ? (0) : (8);
                        // viewStateSuccess ? View.VISIBLE : View.GONE
                        mboundView1VISIBLEViewGONE = (viewStateSuccess) ? (0) : (8);
            }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a Loading value gives the ProgressBar 0 (visible) and the other two 8
            // (gone). A null value gives all three 8, hiding every one of them.
            this.emptyView.setVisibility(emptyViewVISIBLEViewGONE);
            this.loading.setVisibility(loadingVISIBLEViewGONE);
            this.mboundView1.setVisibility(mboundView1VISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 view state, 0x2 view model, 0x4 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
