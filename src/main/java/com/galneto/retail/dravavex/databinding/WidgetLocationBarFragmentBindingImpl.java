/*
 * Keeps the location bar layout in step with its view model. The constructor collects five views.
 * executeBindings writes an arrow for the current text direction and passes the observed ViewState
 * to locationBarText on the root layout. setViewModel and view-state updates only mark bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, registers the
 * view-state LiveData again in slot 0, and refreshes only the views the bits select.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetLocationBarFragmentBindingImpl extends WidgetLocationBarFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id only: singleTv, fromTv and destinationTv go to slots 2, 3 and 4 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.single_tv, 2);
        sViewsWithIds.put(R.id.from_tv, 3);
        sViewsWithIds.put(R.id.destination_tv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetLocationBarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root ConstraintLayout, slot 1 is arrowTv, and slots 2 to 4 are
        // the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetLocationBarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // Tags are cleared only on arrowTv and the root, the two views that executeBindings writes
        // to.
        this.arrowTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x4, so the first pass writes both the arrow and the location text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x4 arrow test and the 0x7 text test in
                // executeBindings.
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
            setViewModel((com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rereads the view state from the new model, but it does not redraw the arrow,
            // whose test needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view-state LiveData, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.locationbar.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.locationbar.ViewState> ViewModelViewState, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // A view-state update sets 0x1, which passes the 0x7 test but not the 0x4 one, so only
            // locationBarText runs again.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so updates during the pass set fresh bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.locationbar.ViewState viewModelViewStateValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.locationbar.ViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {
            if ((dirtyFlags & 0x4L) != 0) {
                if (com.galneto.retail.dravavex.domain.util.LocaleUtil.isRTL()) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Registration is renewed on each pass so a new model's LiveData replaces the old
                // one; it gets null when there is no model.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }
        }
        // Text direction is read only when bit 0x4 is set, so after a direction change the arrow
        // follows only once invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Uses the leftwards arrow in RTL and the rightwards arrow otherwise, set only when
            // bit 0x4 is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrowTv, com.galneto.retail.dravavex.domain.util.LocaleUtil.isRTL() ? arrowTv.getResources().getString(R.string.leftwards_arrow) : arrowTv.getResources().getString(R.string.rightwards_arrow));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The root layout and the state value go to locationBarText together; the value is
            // null when there is no model or no value yet.
            com.galneto.retail.dravavex.widget.locationbar.LocationBarBindingAdapterKt.locationBarText(this.mboundView0, viewModelViewStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): LocaleUtil.isRTL() is false
        flag 4 (0x10L): LocaleUtil.isRTL() is true
    flag mapping end*/
}
