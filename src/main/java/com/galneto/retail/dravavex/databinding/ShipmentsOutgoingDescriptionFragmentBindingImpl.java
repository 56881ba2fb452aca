/*
 * Binds the outgoing shipment description screen to a ShipmentDescriptionViewModel. It observes
 * three LiveData values on that view model: whether a description is required, the description
 * text, and whether confirm is enabled. It writes these values to the label, the edit text and the
 * confirm view. Each LiveData change and each setViewModel call sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and recomputes only
 * the outputs whose masks those bits hit. Taps on the confirm view go through a single click
 * listener to onConfirmTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class ShipmentsOutgoingDescriptionFragmentBindingImpl extends ShipmentsOutgoingDescriptionFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are located by id into slots 4 to 6; slots 1 to 3 hold
        // the bound label, edit text and confirm view.
        sViewsWithIds.put(R.id.shipment_description_title_tv, 4);
        sViewsWithIds.put(R.id.shipment_description_subtitle_tv, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mConfirmClickListener;

    public ShipmentsOutgoingDescriptionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the bound views at 1 to 3, and the id-mapped views at 4 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingDescriptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, matching local field ids 0 to 2 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.shipmentDescriptionConfirmFinishTv.setTag(null);
        this.shipmentDescriptionEdittext.setTag(null);
        this.shipmentDescriptionLabelTv.setTag(null);
        setRootTag(root);
        // listeners
        mConfirmClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask below (0x19, 0x1a, 0x1c, 0x18 and 0x10), so a full
                // invalidation recomputes every output and also installs the click listener.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every value mask but not in 0x10, so a new view model re-reads all
            // three LiveData values and the text watcher without re-registering the click
            // listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 match the registration slots used in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onRequiresDescriptionChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onDescriptionChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onConfirmButtonEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onRequiresDescriptionChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRequiresDescription, int fieldId) {
        // Only fieldId 0 marks bit 0x1 dirty and returns true; every other fieldId is ignored. The
        // two handlers below follow the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmButtonEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfirmButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shipmentDescriptionLabelText = null;
        boolean viewModelConfirmButtonEnabledUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonEnabled = null;
        android.text.TextWatcher viewModelDescriptionTextWatcher = null;
        java.lang.Boolean viewModelConfirmButtonEnabledGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.Boolean viewModelRequiresDescriptionGetValue = null;
        com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel viewModel = mViewModel;
        boolean viewModelRequiresDescriptionUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRequiresDescription = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs on a requiresDescription change (0x1), a new view model (0x8) or a full
            // invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.requiresDescription
                        viewModelRequiresDescription = viewModel.getRequiresDescription();
                    }
                    // Registering again here keeps local field 0 tied to the current view model's
                    // LiveData, so later changes reach onRequiresDescriptionChanged.
                    updateLiveDataRegistration(0, viewModelRequiresDescription);


                    if (viewModelRequiresDescription != null) {
                        // read viewModel.requiresDescription.getValue()
                        viewModelRequiresDescriptionGetValue = viewModelRequiresDescription.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.requiresDescription.getValue())
                    viewModelRequiresDescriptionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRequiresDescriptionGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelRequiresDescriptionUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // Example: if requiresDescription holds true, the label gets
                    // shipments_description_shipment_description_required; if it holds false or
                    // null, the label gets shipments_description_shipment_description.
                    shipmentDescriptionLabelText = this.shipmentDescriptionLabelTv.getResources().getString(viewModelRequiresDescriptionUnboxed ? R.string.shipments_description_shipment_description_required : R.string.shipments_description_shipment_description);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Ties local field 1 to the current description LiveData, so edits to it set
                    // bit 0x2.
                    updateLiveDataRegistration(1, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            // Runs for 0x4, 0x8 or 0x10. A null value unboxes to false, so the confirm view stays
            // disabled until the LiveData holds true.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.confirmButtonEnabled
                        viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelConfirmButtonEnabled);


                    if (viewModelConfirmButtonEnabled != null) {
                        // read viewModel.confirmButtonEnabled.getValue()
                        viewModelConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.confirmButtonEnabled.getValue())
                    viewModelConfirmButtonEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmButtonEnabledGetValue);
            }
            // The text watcher is not observed, so it is read again only for a new view model or a
            // full invalidation (0x18).
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.descriptionTextWatcher
                        viewModelDescriptionTextWatcher = viewModel.getDescriptionTextWatcher();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.shipmentDescriptionConfirmFinishTv.setEnabled(viewModelConfirmButtonEnabledUnboxed);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentDescriptionConfirmFinishTv, mConfirmClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.shipmentDescriptionEdittext.addTextChangedListener(viewModelDescriptionTextWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText returns without writing when the text already
            // matches, so the description echoing the user's own typing does not reset the edit
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentDescriptionEdittext, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentDescriptionLabelTv, shipmentDescriptionLabelText);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel viewModel = mViewModel;



        // Reads mViewModel once into a local, so the null check and the call see the same object;
        // a tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onConfirmTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.requiresDescription
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.confirmButtonEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.requiresDescription.getValue() is false
        flag 6 (0x40L): viewModel.requiresDescription.getValue() is true
    flag mapping end*/
}
