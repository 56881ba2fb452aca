/*
 * Implements the fragment binding by keeping a bitmask of pending changes. Each setter or LiveData
 * notification sets a bit and requests a rebind, and executeBindings then reads the model and view
 * model and updates only the views tied to the dirty bits. The shipment model's strings fill the
 * overview text views and decide which rows show. The view model's LiveData view state decides
 * whether the progress bar or the success layout is visible. One click callback forwards taps on
 * the start-scanning text to the view model. Bit 0x1 marks a view-state change, 0x2 a model set,
 * 0x4 a view model set and 0x8 a full invalidation.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class ShipmentsOutgoingPreparedFragmentBindingImpl extends ShipmentsOutgoingPreparedFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views found by id to slots 13–20 of the bindings array. Slots 0–12 are
     * filled by mapBindings from the layout's other bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipment_prepared_title_tv, 13);
        sViewsWithIds.put(R.id.shipment_prepared_subtitle_tv, 14);
        sViewsWithIds.put(R.id.shipment_prepared_overview_boxcode_image_container, 15);
        sViewsWithIds.put(R.id.shipment_prepared_overview_boxcode_image, 16);
        sViewsWithIds.put(R.id.shipment_prepared_overview_separator, 17);
        sViewsWithIds.put(R.id.shipment_prepared_overview_destination_label, 18);
        sViewsWithIds.put(R.id.shipment_prepared_overview_bottom_separator, 19);
        sViewsWithIds.put(R.id.shipment_prepared_start_scanning_tv_separator, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ShipmentsOutgoingPreparedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 21 binding slots, indexes 0–20, matching the highest slot, 20, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingPreparedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, because the only observed object is the view-state
        // LiveData registered as field 0. The casts map slots onto the base class fields; for
        // example, slot 11 is the progress bar and slot 1 is the success layout.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[11]
            , (android.view.View) bindings[19]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (android.view.View) bindings[17]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[12]
            , (android.view.View) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets to null the tags of the root and of the twelve views in slots 1–12 once they have
        // been mapped.
        this.mboundView0.setTag(null);
        this.shipmentPreparedLoadingPb.setTag(null);
        this.shipmentPreparedOverviewBoxcode.setTag(null);
        this.shipmentPreparedOverviewBoxcodeLabel.setTag(null);
        this.shipmentPreparedOverviewDestination.setTag(null);
        this.shipmentPreparedOverviewPtc.setTag(null);
        this.shipmentPreparedOverviewPtcLabel.setTag(null);
        this.shipmentPreparedOverviewShipmentid.setTag(null);
        this.shipmentPreparedOverviewShipmentidLabel.setTag(null);
        this.shipmentPreparedOverviewType.setTag(null);
        this.shipmentPreparedOverviewTypeLabel.setTag(null);
        this.shipmentPreparedStartScanningTv.setTag(null);
        this.shipmentPreparedSuccessLayout.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first pass sees mCallback1 already created and binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which every mask in executeBindings (0xa, 0xd, 0x8) includes,
                // so one full pass reruns all three update groups. It also replaces the field's
                // initial value of -1.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change not yet bound, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 87 goes to the model setter and 142 to the view model setter. Any
        // other id returns false, so the caller learns this layout has no such variable. A value
        // of the wrong type fails the cast with ClassCastException.
        if (87 == variableId) {
            setPreparedShipmentModel((com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPreparedShipmentModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentModel PreparedShipmentModel) {
        // The field is written before the bit is set, so the pass requested below reads the new
        // value.
        this.mPreparedShipmentModel = PreparedShipmentModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers under id 87 and schedules executeBindings. Bit 0x2 matches only mask
        // 0xa, so only the text and row visibility rerun and the view-state visibilities stay as
        // they are.
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xd, so a new view model reruns the LiveData registration
            // and the visibilities but not the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view-state LiveData registered in executeBindings. Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData ViewState, int fieldId) {
        // fieldId 0 marks a change to the LiveData value itself. Bit 0x1 then reruns the 0xd group
        // on the next pass.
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
        // Copies and clears the flags under the lock, so setters that run during this pass set
        // fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String preparedShipmentModelLanvaRiaCode = null;
        java.lang.String preparedShipmentModelFullShipmentId = null;
        java.lang.String preparedShipmentModelLabelOnBox = null;
        java.lang.String preparedShipmentModelFormattedValueOnBox = null;
        java.lang.String preparedShipmentModelShipmentType = null;
        com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentModel preparedShipmentModel = mPreparedShipmentModel;
        int viewModelViewStateLoadingViewError = 0;
        int viewModelViewStateSuccessViewVisibility = 0;
        java.lang.String preparedShipmentModelDestination = null;
        com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState viewModelViewStateGetValue = null;
        boolean preparedShipmentModelLanvaRiaCodeIsNull = false;
        boolean viewModelViewStateLoadingInstance = false;
        boolean prepareShipmentModelShipmentTypeIsNull = false;
        boolean preparedShipmentModelFullShipmentIdIsNull = false;
        boolean viewModelViewStateSuccessViewVisible = false;

        // Mask 0xa means the model was set (0x2) or everything was invalidated (0x8). Each of the
        // three booleans is true when its string is non-null, so a null model leaves every string
        // null and every flag false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (preparedShipmentModel != null) {
                    // read preparedShipmentModel.fullShipmentId
                    preparedShipmentModelFullShipmentId = preparedShipmentModel.getFullShipmentId();
                    // read preparedShipmentModel.labelOnBox
                    preparedShipmentModelLabelOnBox = preparedShipmentModel.getLabelOnBox();
                    // read preparedShipmentModel.lanvaRiaCode
                    preparedShipmentModelLanvaRiaCode = preparedShipmentModel.getLanvaRiaCode();
                    // read preparedShipmentModel.shipmentType
                    preparedShipmentModelShipmentType = preparedShipmentModel.getShipmentType();
                    // read preparedShipmentModel.destination
                    preparedShipmentModelDestination = preparedShipmentModel.getDestination();
                    // read preparedShipmentModel.formattedValueOnBox
                    preparedShipmentModelFormattedValueOnBox = preparedShipmentModel.getFormattedValueOnBox();
                }


                // read preparedShipmentModel.lanvaRiaCode != null
                preparedShipmentModelLanvaRiaCodeIsNull = (preparedShipmentModelLanvaRiaCode) != (null);
                // read preparedShipmentModel.shipmentType != null
                prepareShipmentModelShipmentTypeIsNull = (preparedShipmentModelShipmentType) != (null);
                // read preparedShipmentModel.fullShipmentId != null
                preparedShipmentModelFullShipmentIdIsNull = (preparedShipmentModelFullShipmentId) != (null);
        }
        // Mask 0xd means the view state changed (0x1), the view model was set (0x4) or everything
        // was invalidated (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Re-registers slot 0 on each such pass so the binding follows the LiveData of a
                // replaced view model. A null value drops the previous observation.
                updateLiveDataRegistration(0, viewModelViewState);


                // getValue reads the current state without waiting. A LiveData with no value yet
                // yields null, which hides both the progress bar and the success layout.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                // For example, a Loading state gives the progress bar VISIBLE and the success
                // layout GONE, a Success state gives the reverse, and any other state hides both.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Loading
                    viewModelViewStateLoadingInstance = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Loading;
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Success
                    viewModelViewStateSuccessViewVisible = viewModelViewStateGetValue instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Success;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelViewStateLoadingInstance) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelViewStateSuccessViewVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Loading ? View.VISIBLE : View.GONE
                viewModelViewStateLoadingViewError = ((viewModelViewStateLoadingInstance) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewState.Success ? View.VISIBLE : View.GONE
                viewModelViewStateSuccessViewVisibility = ((viewModelViewStateSuccessViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Applied only when a 0xd bit is set, so a change to the model alone leaves these
            // visibilities untouched.
            this.shipmentPreparedLoadingPb.setVisibility(viewModelViewStateLoadingViewError);
            this.shipmentPreparedSuccessLayout.setVisibility(viewModelViewStateSuccessViewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Each text comes from the model. The shipment id, type and lanvaRiaCode rows also
            // pass their non-null flags to GenericBindingAdapter.isVisible for both the value and
            // its label. The box code and destination texts are set with no visibility call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewBoxcode, preparedShipmentModelFormattedValueOnBox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewBoxcodeLabel, preparedShipmentModelLabelOnBox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewDestination, preparedShipmentModelDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewPtc, preparedShipmentModelLanvaRiaCode);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewPtc, preparedShipmentModelLanvaRiaCodeIsNull);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewPtcLabel, preparedShipmentModelLanvaRiaCodeIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewShipmentid, preparedShipmentModelFullShipmentId);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewShipmentid, preparedShipmentModelFullShipmentIdIsNull);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewShipmentidLabel, preparedShipmentModelFullShipmentIdIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentPreparedOverviewType, preparedShipmentModelShipmentType);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewType, prepareShipmentModelShipmentTypeIsNull);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentPreparedOverviewTypeLabel, prepareShipmentModelShipmentTypeIsNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full invalidation (bit 0x8), since mCallback1 is
            // fixed at construction and never changes.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentPreparedStartScanningTv, mCallback1);
        }
    }

    /**
     * Entry point for mCallback1. sourceId is not checked because 1 is the only callback id
     * created here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before any view model is set does nothing. Otherwise, the view model held at the
        // moment of the tap handles it.
        if (viewModelJavaLangObjectNull) {




            viewModel.onStartScanningTapped();
        }
    }
}
