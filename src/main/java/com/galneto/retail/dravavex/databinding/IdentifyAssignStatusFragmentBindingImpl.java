/*
 * Binds the assign-status fragment layout to an AssignStatusViewModel. Setting the view model, or
 * a change in its viewState LiveData, raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then clears those bits and pushes the current state value into the views: it
 * decides whether the new-status container is shown and, through AssignStatusBindingAdapter, how
 * the button row and its text look. Taps on the search button text go through mCallback1 to
 * _internalCallbackOnClick, which hands the state value current at tap time to the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.identify.assignstatus.AssignStatusBindingAdapter;
import com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel;
import com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class IdentifyAssignStatusFragmentBindingImpl extends IdentifyAssignStatusFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are only looked up by id and not bound to data; each value is the slot of that
     * view in the array mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.identify_title_tv, 4);
        sViewsWithIds.put(R.id._current_status, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // 0x1: viewModel.viewState, 0x2: viewModel, 0x4: everything
    private long mDirtyFlags = -1L;

    public IdentifyAssignStatusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, slots 1 to 3 are the views with bound expressions, and
        // slots 4 and 5 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IdentifyAssignStatusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one, field 0, is the viewState
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.assignNewStatusContainer.setTag(null);
        this.assignOrReleaseButtonLl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchButtonText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings applies every view, including the
        // click handler, which is wired only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because every check in executeBindings tests
            // 0x7 or 0x4 and so passes on 0x4.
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
        // 142 is the variable id for viewModel; any other id stores nothing and returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read viewModel.viewState and re-register it, so a
            // new view model swaps the observed LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the viewState LiveData; no other field is observed, so any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState> ViewState, int fieldId) {
        // fieldId 0 is a change of the LiveData value; returning true tells the base class a
        // rebind is needed for bit 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel viewModel = this.viewModel;
        AssignStatusViewState viewModelViewStateGetValue = null;
        int assignNewStatusContainerVisibility = 0;
        boolean isAssignable;
        boolean isAssignableOrSelected;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<AssignStatusViewState> viewModelViewState;
            if (viewModel != null) {
                viewModelViewState = viewModel.getViewState();
            } else {
                viewModelViewState = null;
            }
            // Registers the current LiveData as local field 0; with no view model this gets null
            // and the state value stays null.
            updateLiveDataRegistration(0, viewModelViewState);
            if (viewModelViewState != null) {
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }
            // instanceof is false for null, so a missing view model, LiveData or value all count
            // as not Assignable.
            isAssignable = viewModelViewStateGetValue instanceof AssignStatusViewState.Assignable;
            if ((dirtyFlags & 0x7L) != 0) {
                if (isAssignable) {
                    // These bits live only in the local copy: 0x20 marks the not-Assignable path
                    // that needs the Selected check below.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            isAssignable = false;
        }
        // the Selected check is only needed when the state is not Assignable
        if ((dirtyFlags & 0x20L) != 0) {
            // Example: a Selected value gives isAssignable false, so 0x20 is set and this check
            // yields true, keeping the container visible; a null value fails both checks and the
            // container becomes GONE.
            isAssignableOrSelected = viewModelViewStateGetValue instanceof AssignStatusViewState.Selected;
        } else {
            isAssignableOrSelected = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (isAssignable) {
                isAssignableOrSelected = true;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isAssignableOrSelected ? 0x10L : 0x8L;
            }
            if (!isAssignableOrSelected) {
                // Otherwise the visibility stays 0, which is View.VISIBLE.
                assignNewStatusContainerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.assignNewStatusContainer.setVisibility(assignNewStatusContainerVisibility);
            // Both adapters receive the raw state value, which is null when there is no view
            // model, LiveData or value.
            AssignStatusBindingAdapter.assignStatusButtonVisibility(this.assignOrReleaseButtonLl, viewModelViewStateGetValue);
            AssignStatusBindingAdapter.assignStatusButton(this.searchButtonText, viewModelViewStateGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 never changes, so it is attached only on a full rebind and not on each
            // state change.
            SafeOnClickBindingAdapterKt.onSafeClick(this.searchButtonText, this.mCallback1);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model and LiveData are read at tap time, so a tap acts on the state of that
        // moment; if either one is null, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            LiveData<AssignStatusViewState> viewModelViewState = viewModel.getViewState();
            // viewModel.viewState != null
            boolean viewModelViewStateJavaLangObjectNull = (viewModelViewState) != (null);
            if (viewModelViewStateJavaLangObjectNull) {
                // The value itself can still be null and is passed on as it is.
                viewModel.onAssignOrReleaseButtonTapped(viewModelViewState.getValue());
            }
        }
    }
}
