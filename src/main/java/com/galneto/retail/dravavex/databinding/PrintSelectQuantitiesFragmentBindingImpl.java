/*
 * Binds the quantity-selection screen's views to a SelectQuantitiesViewModel. It reads two
 * LiveData from the view model: a view state that drives the visibility of the error text,
 * progress bar, no-articles text and list, and a Boolean that enables or disables the print
 * button. Setting the view model, or a change in either LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose bits were set. A tap on the print button goes through mCallback1 to
 * _internalCallbackOnClick, which calls onPrintButtonTapped on whatever view model is set at that
 * moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Implements the click Listener so that mCallback1 can route taps back into
 * _internalCallbackOnClick together with its source id.
 */
public class PrintSelectQuantitiesFragmentBindingImpl extends PrintSelectQuantitiesFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression and gives each its slot in the
        // bindings array. Slots 6, 7 and 8 come after the bound views in slots 0 to 5, which is
        // why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.print_select_quantities_list, 7);
        sViewsWithIds.put(R.id.print_select_quantity_button_line_tv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrintSelectQuantitiesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-entry array, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrintSelectQuantitiesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: local field 0 is the view-state LiveData and
        // local field 1 is the button-enabled LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        // The root ConstraintLayout is kept in a private field because the base class exposes no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.printSelectQuantityButtonTv.setTag(null);
        this.printSelectQuantityErrorTv.setTag(null);
        this.printSelectQuantityLoadingPb.setTag(null);
        this.printSelectQuantityNoArticlesTv.setTag(null);
        this.printSelectQuantityRv.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view returns this
        // binding instead of creating a new one.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x8. Every mask in executeBindings (0xf, 0xd, 0xe and 0x8) contains that
        // bit, so the first pass installs the click listener and also reads the view model and
        // sets the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the one bit that
                // already covers every view.
                mDirtyFlags = 0x8L;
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
        // 142 is the id this binding uses for its viewModel variable. Any other id returns false
        // so the caller knows that the variable does not belong to this layout. A value of the
        // wrong type throws ClassCastException at the cast.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true
        // tells the base class to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelPrintButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState> ViewModelViewState, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPrintButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Any change that arrives during this pass
        // sets fresh bits and causes another pass, instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel viewModel = mViewModel;
        com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState viewModelViewStateValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState> viewModelViewState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrintButtonEnabled = null;
        java.lang.Boolean viewModelPrintButtonEnabledValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetPrintButtonEnabledValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1 | 0x4 | 0x8, meaning the view state changed, the view model was
                // replaced, or a full invalidate happened. For example, after setViewModel alone
                // the flags are 0x4: 0x4 & 0xd equals 0x4, so this branch runs, and 0x4 & 0xe
                // equals 0x4, so the button branch runs too.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel != null
                        boolean viewModelJavaLangObjectNull = false;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.getViewState()
                            viewModelViewState = viewModel.getViewState();
                        }
                    // Moves observation of slot 0 to the current LiveData, and passing null drops
                    // it. This means the LiveData of a replaced view model no longer marks this
                    // binding dirty.
                    updateLiveDataRegistration(0, viewModelViewState);

                    if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.getViewState().getValue()
                        viewModelViewStateValue = (viewModelViewState != null) ? viewModelViewState.getValue() : null;
                    }
                }
                // 0xe is 0x2 | 0x4 | 0x8: the button-enabled value changed, the view model was
                // replaced, or a full invalidate happened.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel != null
                        boolean viewModelJavaLangObjectNull_1 = false;

                        viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull_1) {
                            // read viewModel.isPrintButtonEnabled()
                            viewModelPrintButtonEnabled = viewModel.isPrintButtonEnabled();
                        }
                    // Re-points slot 1 at the current button LiveData, or clears it when there is
                    // no view model.
                    updateLiveDataRegistration(1, viewModelPrintButtonEnabled);

                    if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.isPrintButtonEnabled().getValue()
                        viewModelPrintButtonEnabledValue = (viewModelPrintButtonEnabled != null) ? viewModelPrintButtonEnabled.getValue() : null;
                        // read safeUnbox(viewModel.isPrintButtonEnabled().getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelGetPrintButtonEnabledValue = safeUnbox(viewModelPrintButtonEnabledValue);
                    }
                }
        }
        // Bit 0x8 is set only by invalidateAll and by the initial all-ones value of mDirtyFlags.
        // The click listener is therefore installed on a full invalidate, not on every state
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printSelectQuantityButtonTv, mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.printSelectQuantityButtonTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGetPrintButtonEnabledValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // All four visibility adapters receive the same state value, which is null when there
            // is no view model or no value yet.
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentFailedVisibility(this.printSelectQuantityErrorTv, viewModelViewStateValue);
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentProgressBarVisibility(this.printSelectQuantityLoadingPb, viewModelViewStateValue);
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentNoArticlesVisibility(this.printSelectQuantityNoArticlesTv, viewModelViewStateValue);
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentListVisibility(this.printSelectQuantityRv, viewModelViewStateValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not examined because mCallback1 is the only callback here. Taps made while
        // no view model is set do nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onPrintButtonTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel.printButtonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
