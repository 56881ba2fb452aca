/*
 * Drives the visibility input of the message bar container from a BarcodeScannerViewModel's
 * viewState LiveData. Three dirty bits track what changed: 0x1 the LiveData value, 0x2 the view
 * model reference, and 0x4 a full invalidation. setViewModel and LiveData changes set bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock, re-registers
 * the LiveData observer, reads showMessageBarWidget from the current ViewState and passes it to
 * GenericBindingAdapter.isVisible. onFieldChange routes observer callbacks for slot 0 back into
 * the flags.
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
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerViewModel;
import com.galneto.retail.dravavex.scan.barcode.scanner.ViewState;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class ScanBarcodescannerFragmentBindingImpl extends ScanBarcodescannerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id. The container at index 1 is reached through its binding tag,
        // which the constructor clears afterwards, as it does for the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ScanBarcodescannerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScanBarcodescannerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: slot 0, for the viewState LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageBarWidgetFragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelViewState(LiveData<ViewState> viewModelViewState, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, but that bit falls inside the 0x7 mask in executeBindings, so
                // a full pass still re-reads the view model and its state.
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
        if (142 == variableId) {
            setViewModel((BarcodeScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BarcodeScannerViewModel VieWModel) {
        this.mViewModel = VieWModel;
        synchronized(this) {
            // Bit 0x2 marks the view model reference as changed. notifyPropertyChanged(142) tells
            // listeners of that variable before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A flag set by another thread during
            // binding therefore lands in mDirtyFlags and triggers a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.viewState
        LiveData<ViewState> viewModelViewState = null;
        // viewModel.viewState.value.showMessageBarWidget
        boolean viewModelViewStateGetShowMessageBarWidget = false;
        // viewModel
        BarcodeScannerViewModel viewModel = mViewModel;

        // Any of the three bits leads to the same full read. For example, after setViewModel
        // alone, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // Called even when viewState is null, so switching to a null view model drops the
            // observer on the old LiveData.
            updateLiveDataRegistration(0, viewModelViewState);

            ViewState viewModelViewStateGetValue = null;
            if (viewModelViewState != null) {
                // read viewModel.viewState.value
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }
            // A null view model, a null LiveData, or a LiveData with no value yet all leave the
            // flag at false, which is what isVisible then receives.
            if (viewModelViewStateGetValue != null) {
                // read viewModel.viewState.value.showMessageBarWidget
                viewModelViewStateGetShowMessageBarWidget = viewModelViewStateGetValue.getShowMessageBarWidget();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            GenericBindingAdapter.isVisible(this.messageBarWidgetFragmentContainer, viewModelViewStateGetShowMessageBarWidget);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelViewState((LiveData<ViewState>) object, fieldId);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
