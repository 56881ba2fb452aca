/*
 * Keeps the counts, buttons and helper panel of the incoming-shipment selection screen in step
 * with a view model, and sends their clicks back to it. A bit in mDirtyFlags records each reason
 * to refresh: the viewState LiveData, the hideHelper LiveData, a new view model, or a full
 * invalidation. Setters and change callbacks set bits under the object lock and then request a
 * rebind. executeBindings takes and clears the bits, rereads only the values those bits touch, and
 * pushes them through the binding adapters. The three click listeners built in the constructor
 * carry source ids that _internalCallbackOnClick maps back to view model calls.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ShipmentsIncomingNorneVelFragmentBindingImpl extends ShipmentsIncomingNorneVelFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The subtitle and border views take no binding expressions, so they are found by id alone and
     * put in slots 9 and 10 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_tv, 9);
        sViewsWithIds.put(R.id.button_border, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the inflated tree and fills an 11-slot array, indexes 0 to 10, that the
     * private constructor unpacks.
     */
    public ShipmentsIncomingNorneVelFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingNorneVelFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches viewState and slot 1 watches
        // hideHelper.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on each bound view now that the view has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.selectedShipmentsCount.setTag(null);
        this.selectedShipmentsCountSubscript.setTag(null);
        this.startBtn.setTag(null);
        this.titleTv.setTag(null);
        this.totalShipmentsContentCount.setTag(null);
        this.totalShipmentsContentCountSubscript.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Together with the line above, the three listeners carry source ids 1, 2 and 3, which
        // return as sourceId in _internalCallbackOnClick; they are built once and attached during
        // the full-invalidation pass of executeBindings.
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // Makes the first executeBindings run every block, so listeners, texts and visibility are
        // all set before any data changes.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in; 0x8 falls inside every mask tested in executeBindings,
     * so the next pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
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
        // 142 is the binding id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so 0 is viewState
        // and 1 is hideHelper; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelHideHelper((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState> ViewModelViewState, int fieldId) {
        // Only a change to the whole LiveData value marks the field dirty; any other fieldId
        // returns false and triggers no rebind.
        if (fieldId == com.galneto.retail.dravavex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideHelper(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHideHelper, int fieldId) {
        if (fieldId == com.galneto.retail.dravavex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives during this pass
     * sets new bits and schedules another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStateTotalItemsCountViewModelInt0 = null;
        java.lang.Boolean viewModelHideHelperGetValue = null;
        com.galneto.retail.data.shipment.shared.model.incoming.UseCase viewModelUseCase = null;
        java.lang.String viewModelViewStateShipmentsSelectedCountViewModelInt0 = null;
        com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState viewModelViewStateGetValue = null;
        boolean hideHelperBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHideHelper = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState> viewModelViewState = null;
        int viewModelViewStateShipmentsSelectedCount = 0;
        int viewModelViewStateTotalItemsCount = 0;
        com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits, so values are read only when at least one reason to
        // refresh exists.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is viewState, view model and full invalidation; for example, after only a
            // viewState change the dirty bits are 0x1, so this block runs while the hideHelper
            // block (0xe & 0x1 = 0) and the 0xc block are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useCase
                        viewModelUseCase = viewModel.getUseCase();
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Points slot 0 at the current LiveData, replacing any earlier observer, so
                    // the binding follows the view model that is set now.
                    updateLiveDataRegistration(0, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.getValue()
                        viewModelViewStateGetValue = viewModelViewState.getValue();
                    }


                    // When there is no view model or the LiveData holds no value, both counts stay
                    // 0 and the two count texts show "0".
                    if (viewModelViewStateGetValue != null) {
                        // read viewModel.viewState.getValue().totalItemsCount
                        viewModelViewStateTotalItemsCount = viewModelViewStateGetValue.getTotalItemsCount();
                        // read viewModel.viewState.getValue().shipmentsSelectedCount
                        viewModelViewStateShipmentsSelectedCount = viewModelViewStateGetValue.getShipmentsSelectedCount();
                    }


                    // read String.valueOf(viewModel.viewState.getValue().totalItemsCount)
                    viewModelViewStateTotalItemsCountViewModelInt0 = java.lang.String.valueOf(viewModelViewStateTotalItemsCount);
                    // read String.valueOf(viewModel.viewState.getValue().shipmentsSelectedCount)
                    viewModelViewStateShipmentsSelectedCountViewModelInt0 = java.lang.String.valueOf(viewModelViewStateShipmentsSelectedCount);
            }
            // 0xe is hideHelper, view model and full invalidation, so a viewState change alone
            // never rereads hideHelper.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hideHelper
                        viewModelHideHelper = viewModel.getHideHelper();
                    }
                    // Slot 1 follows the current hideHelper LiveData the same way slot 0 follows
                    // viewState.
                    updateLiveDataRegistration(1, viewModelHideHelper);


                    // A null value unboxes to false through safeUnbox, so
                    // norneVelHelperVisibility always receives a primitive.
                    if (viewModelHideHelper != null) {
                        // read viewModel.hideHelper.getValue()
                        viewModelHideHelperGetValue = viewModelHideHelper.getValue();
                    }


                    // read safeUnbox(viewModel.hideHelper.getValue())
                    hideHelperBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideHelperGetValue);
            }
        }
        // Runs only after invalidateAll; the listeners and the two subscript texts depend on no
        // data, so one pass is enough until the next full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, mCallback4);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView8, mCallback6);
            // Quantity 0 picks the plural form; in the second subscript the extra 0 is also passed
            // as the format argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedShipmentsCountSubscript, ((this.selectedShipmentsCountSubscript.getResources()).getQuantityString(com.galneto.retail.dravavex.R.plurals.general_shipments_subscript, 0)));
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.startBtn, mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalShipmentsContentCountSubscript, ((this.totalShipmentsContentCountSubscript.getResources()).getQuantityString(com.galneto.retail.dravavex.R.plurals.shipments_summary_items, 0, 0)));
        }
        // The helper panel's visibility is reapplied under the same mask that reread
        // hideHelperBoolean.
        if ((dirtyFlags & 0xeL) != 0) {

            com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelBindingAdapter.norneVelHelperVisibility(this.mboundView8, hideHelperBoolean);
        }
        // The clear-selection button and the start button receive the whole ViewState, which is
        // null when no value is available, together with the counts computed above.
        if ((dirtyFlags & 0xdL) != 0) {

            com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelBindingAdapter.selectClearNoticesButtonEnabled(this.mboundView1, viewModelViewStateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedShipmentsCount, viewModelViewStateShipmentsSelectedCountViewModelInt0);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelBindingAdapter.norneVelButtonEnabled(this.startBtn, viewModelViewStateGetValue, viewModelUseCase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalShipmentsContentCount, viewModelViewStateTotalItemsCountViewModelInt0);
        }
        // Button and title texts depend only on the use case, which changes only with the view
        // model, so 0xc leaves out both LiveData bits.
        if ((dirtyFlags & 0xcL) != 0) {

            com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelBindingAdapter.norneVelButtonText(this.startBtn, viewModelUseCase);
            com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelBindingAdapter.norneVelTitleText(this.titleTv, viewModelUseCase);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the clear-selection view, 2 the start button and 3 the helper panel,
        // matching the listeners attached in executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClearNoticeSelectionTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onStartTapped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The same null check guards this call as in the two cases above.
                    viewModel.hideHelper();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel.hideHelper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
