/*
 * Drives the visibility of the sub-location list screen from the view model's viewState LiveData.
 * The progress bar, error text, empty-list text and list are each shown only while the state is of
 * their matching type (Loading, Failure, Empty, Success), and all four are hidden when there is no
 * state. setViewModel and LiveData changes only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads the LiveData, registers it again as
 * observed field 0 and writes the four visibilities. onFieldChange routes LiveData notifications
 * back into the dirty bits, which closes the loop.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetSelectSubLocationFragmentBindingImpl extends WidgetSelectSubLocationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id and placed at the given indexes of the
        // bindings array, after the tagged views at 0 to 4. With 8 slots, indexes 5, 6 and 7 hold
        // the loading wrapper, the bottom border and the spacer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_location_list_pb, 5);
        sViewsWithIds.put(R.id.bottom_border, 6);
        sViewsWithIds.put(R.id.spacer, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public WidgetSelectSubLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 8-slot array: the root at 0, the progress
        // bar at 1, the error text at 2, the empty text at 3 and the list at 4, followed by the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetSelectSubLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observed-field slot, used for the viewState
        // LiveData under local field id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clearing the tags that the layout used to mark bound views leaves each view's tag free
        // for other code. The root then gets this binding as its tag.
        this.errorLocationListResultsTv.setTag(null);
        this.locationListRv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.noLocationListResultsTv.setTag(null);
        setRootTag(root);
        // Forces the first full pass by replacing the all-ones initial value of mDirtyFlags with
        // the 0x4 bit, which every block of executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are dropped, because 0x4
                // alone already makes executeBindings redo everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever a change has been recorded but not yet applied. This layout
            // has no included child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so callers that set variables generically can tell this
        // layout does not declare that variable.
        boolean variableSet = true;
        // 142 is the binding variable id of viewModel
        if (142 == variableId) {
            setViewModel((widget.selectsublocation.SelectSublocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable widget.selectsublocation.SelectSublocationViewModel viewModel) {
        // The field is written before the bit is raised, so a pass triggered by the bit reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered on this binding's viewModel property. The rebind then runs
        // on the library's schedule rather than inline.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot passed to updateLiveDataRegistration. The boolean
                // result tells the base class whether to request a rebind.
                return onViewStateChanged((androidx.lifecycle.LiveData<location.SubLocationState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<location.SubLocationState> ViewModelViewState, int fieldId) {
        // field id 0 means the whole LiveData value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x1. It falls inside the 0x7 mask, so the next pass re-reads
                    // the value and updates all four views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated raises fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        widget.selectsublocation.SelectSublocationViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<location.SubLocationState> viewModelViewState = null;
        boolean ViewModelViewStateValueGetClassErrorJavaClassJavaLangObjectNull = false;
        location.SubLocationState viewModelViewStateValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoading = false;
        boolean ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNull = false;
        int viewModelViewStateSuccessViewVISIBLEViewGONE = 0;
        int viewModelViewStateErrorViewVISIBLEViewGONE = 0;
        int ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateSuccess = false;

        // A new LiveData value (0x1), a new view model (0x2) or a full invalidation (0x4) each
        // redo the whole screen, because all four views depend on the same value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // This runs even when the LiveData is null, and it swaps observed field 0 to the
                // current object. The old LiveData stops triggering rebinds and a new model's
                // LiveData starts.
                updateLiveDataRegistration(0, viewModelViewState);


                // A null view model or an unset LiveData leaves the value null. Null fails every
                // instanceof test below, so all four views end up GONE.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }


                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.selectsublocation.model.ViewState.Error
                ViewModelViewStateValueGetClassErrorJavaClassJavaLangObjectNull = (viewModelViewStateValue) instanceof location.SubLocationState.Failure;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.selectsublocation.model.ViewState.Loading
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoading = (viewModelViewStateValue) instanceof location.SubLocationState.Loading;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.selectsublocation.model.ViewState.NoResults
                ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNull = (viewModelViewStateValue) instanceof location.SubLocationState.Empty;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.selectsublocation.model.ViewState.Success
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateSuccess = (viewModelViewStateValue) instanceof location.SubLocationState.Success;
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelViewStateValueGetClassErrorJavaClassJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Worked case: a Loading value makes the progress bar VISIBLE and the list, error text and
        // empty text GONE. A Success value instead makes only the list VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.viewState.getValue() instanceof ViewState.Loading ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue() instanceof ViewState.Success ? View.VISIBLE : View.GONE
                viewModelViewStateSuccessViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue() instanceof ViewState.NoResults ? View.VISIBLE : View.GONE
                ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNullViewVISIBLEViewGONE = ((ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue() instanceof ViewState.Error ? View.VISIBLE : View.GONE
                viewModelViewStateErrorViewVISIBLEViewGONE = ((ViewModelViewStateValueGetClassErrorJavaClassJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.errorLocationListResultsTv.setVisibility(viewModelViewStateErrorViewVISIBLEViewGONE);
            this.locationListRv.setVisibility(viewModelViewStateSuccessViewVISIBLEViewGONE);
            // mboundView1, the ProgressBar at index 1, carries the loading visibility. The
            // loadingLocationListPb wrapper is only mapped by id and is never changed here.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelViewStateGetValueViewStateLoadingViewVISIBLEViewGONE);
            this.noLocationListResultsTv.setVisibility(ViewModelViewStateValueGetClassNoResultsJavaClassJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.viewState.getValue() is not ViewState.Loading
        flag 4 (0x10L): viewModel.viewState.getValue() instanceof ViewState.Loading
        flag 5 (0x20L): viewModel.viewState.getValue() is not ViewState.Success
        flag 6 (0x40L): viewModel.viewState.getValue() instanceof ViewState.Success
        flag 7 (0x80L): viewModel.viewState.getValue() is not ViewState.Error
        flag 8 (0x100L): viewModel.viewState.getValue() instanceof ViewState.Error
        flag 9 (0x200L): viewModel.viewState.getValue() is not ViewState.NoResults
        flag 10 (0x400L): viewModel.viewState.getValue() instanceof ViewState.NoResults
    flag mapping end*/
}
