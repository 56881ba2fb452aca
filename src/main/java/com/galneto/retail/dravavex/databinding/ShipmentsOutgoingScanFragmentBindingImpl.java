/*
 * Binds the scan screen's views to a ScanShipmentViewModel through a bit set of dirty flags. Each
 * LiveData the model exposes is registered in a numbered slot, and a change sets that slot's bit.
 * executeBindings later reads and clears the bits and reapplies only the view properties whose
 * masks overlap them. Setting a new model sets bit 0x20, which is in every mask, so all values are
 * read again and every registration is replaced. Three click wrappers carry source ids 1 to 3 and
 * route back through _internalCallbackOnClick, which calls whatever model is set at the moment of
 * the click.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Implements the listener interface so the three click wrappers can call back into this binding
 * with their source id.
 */
public class ShipmentsOutgoingScanFragmentBindingImpl extends ShipmentsOutgoingScanFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the four views found by id into slots 6 to 9 of the bindings array; slots 0 to 5
        // are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan_shipment_title_tv, 6);
        sViewsWithIds.put(R.id.button_border, 7);
        sViewsWithIds.put(R.id.helper_animation_fragment, 8);
        sViewsWithIds.put(R.id.reader_status_icon_fragmentagment, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 5; its visibility follows showIdentifyHelper, and tapping it dismisses the helper.
     */
    @NonNull
    private final android.widget.RelativeLayout helperLayout;
    // listeners
    private final android.view.View.OnClickListener dismissHelperListener;
    /**
     * Each wrapper holds this binding and a source id: 1 for remove mode, 2 for finish scanning, 3
     * for dismissing the helper.
     */
    private final android.view.View.OnClickListener removeModeListener;
    private final android.view.View.OnClickListener finishScanningListener;

    public ShipmentsOutgoingScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: 0 to 5 come from binding tags and 6 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, hold the LiveData registrations; the casts pick each view
        // by slot, e.g. slot 1 is the remove button and slot 4 the finish scanning text.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        // Clears the tags of the views found by tag once they sit in the array.
        this.destinationNameSubtitleTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helperLayout = (android.widget.RelativeLayout) bindings[5];
        this.helperLayout.setTag(null);
        this.scanShipmentFinishScanningTv.setTag(null);
        this.scanShipmentRemoveButton.setTag(null);
        this.scanShipmentRemoveInstructionBar.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        this.dismissHelperListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        this.removeModeListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        this.finishScanningListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass; nothing is applied to the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x40 is in every mask in executeBindings, so
                // this forces a full pass, including the listener setup that only 0x40 reaches.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, e.g. after a LiveData change that executeBindings has not
            // consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 142 is accepted, and its value must be a ScanShipmentViewModel or the cast
        // throws ClassCastException; any other id returns false without touching the binding.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask, so the next pass re-reads all four LiveData values and
            // moves each registration to the new model's objects. Bit 0x40 stays clear, so
            // listeners are not attached again; they read mViewModel at click time anyway.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its view model changed, then schedules a pass.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot, and each handler sets the bit of the values read from that
        // slot: slot 0 holds showIdentifyHelper, 1 hasScannedItems, 2 and 4 both isRemoveModeOn, 3
        // displayName. Returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onDisplayNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onHasScannedItemsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onRemoveModeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onShowIdentifyHelperChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onRemoveModeStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 4 marks nothing and schedules no pass.
        return false;
    }
    private boolean onDisplayNameChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
        // Only field id 0 marks the value dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is checked only by the showIdentifyHelper section at mask 0x61,
                    // matching the registration in slot 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasScannedItemsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasScannedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches both the 0x62 and 0x72 sections, because the finish button
                    // state and the remove button drawable both depend on hasScannedItems.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemoveModeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRemoveModeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches only the instruction bar section at mask 0x64.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowIdentifyHelperChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowIdentifyHelper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches only the subtitle text section at mask 0x68.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemoveModeStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRemoveModeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 reaches only the remove button drawable section at mask 0x72.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
        java.lang.Boolean viewModelIsRemoveModeOnGetValue = null;
        // Read once, so the whole pass uses a single model reference even if setViewModel runs
        // meanwhile.
        com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRemoveModeOn = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowIdentifyHelper = null;
        java.lang.Boolean viewModelShowIdentifyHelperGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRemoveModeOn1 = null;
        boolean viewModelShowIdentifyHelper1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasScannedItems = null;
        java.lang.Boolean viewModelHasScannedItemsGetValue = null;
        boolean viewModelHasScannedItems1 = false;
        boolean viewModelHasScannedItems2 = false;
        boolean viewModelIsRemoveModeOn2 = false;
        java.lang.Boolean viewModelIsRemoveModeOnGetValue2 = null;
        boolean viewModelIsRemoveModeOn3 = false;
        int viewModelIsRemoveModeOnViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0 to 6; if none is set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showIdentifyHelper
                        viewModelShowIdentifyHelper = viewModel.getShowIdentifyHelper();
                    }
                    // Registering null, as happens when there is no model, drops any earlier
                    // observer in slot 0.
                    updateLiveDataRegistration(0, viewModelShowIdentifyHelper);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // null into false, so the helper is hidden when there is no model.
                    if (viewModelShowIdentifyHelper != null) {
                        // read viewModel.showIdentifyHelper.getValue()
                        viewModelShowIdentifyHelperGetValue = viewModelShowIdentifyHelper.getValue();
                    }


                    // read safeUnbox(viewModel.showIdentifyHelper.getValue())
                    viewModelShowIdentifyHelper1 = safeUnbox(viewModelShowIdentifyHelperGetValue);
            }
            // Runs for bit 0x2 or 0x10 as well as 0x20 and 0x40. It reads both hasScannedItems and
            // isRemoveModeOn because the remove button drawable needs both.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasScannedItems
                        viewModelHasScannedItems = viewModel.getHasScannedItems();
                        // read viewModel.isRemoveModeOn
                        viewModelIsRemoveModeOn1 = viewModel.isRemoveModeOn();
                    }
                    updateLiveDataRegistration(1, viewModelHasScannedItems);
                    // isRemoveModeOn is also registered in slot 2, so one change reaches both the
                    // drawable and the instruction bar, each through its own bit.
                    updateLiveDataRegistration(4, viewModelIsRemoveModeOn1);


                    if (viewModelHasScannedItems != null) {
                        // read viewModel.hasScannedItems.getValue()
                        viewModelHasScannedItemsGetValue = viewModelHasScannedItems.getValue();
                    }
                    if (viewModelIsRemoveModeOn1 != null) {
                        // read viewModel.isRemoveModeOn.getValue()
                        viewModelIsRemoveModeOnGetValue2 = viewModelIsRemoveModeOn1.getValue();
                    }


                    // read safeUnbox(viewModel.hasScannedItems.getValue())
                    viewModelHasScannedItems1 = safeUnbox(viewModelHasScannedItemsGetValue);
                    // read safeUnbox(viewModel.isRemoveModeOn.getValue())
                    viewModelIsRemoveModeOn2 = safeUnbox(viewModelIsRemoveModeOnGetValue2);
                // Runs only when bit 0x2 is part of the trigger. For example, dirtyFlags 0x10
                // refreshes the drawable but leaves the finish button and the remove button
                // visibility untouched, so this value is not needed then.
                if((dirtyFlags & 0x62L) != 0) {
                        // read safeUnbox(viewModel.hasScannedItems.getValue())
                        viewModelHasScannedItems2 = safeUnbox(viewModelHasScannedItemsGetValue);
                }
            }
            // Runs for bit 0x4. A true value makes the instruction bar VISIBLE; false or null
            // makes it GONE.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRemoveModeOn
                        viewModelIsRemoveModeOn = viewModel.isRemoveModeOn();
                    }
                    updateLiveDataRegistration(2, viewModelIsRemoveModeOn);


                    if (viewModelIsRemoveModeOn != null) {
                        // read viewModel.isRemoveModeOn.getValue()
                        viewModelIsRemoveModeOnGetValue = viewModelIsRemoveModeOn.getValue();
                    }


                    // read safeUnbox(viewModel.isRemoveModeOn.getValue())
                    viewModelIsRemoveModeOn3 = safeUnbox(viewModelIsRemoveModeOnGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsRemoveModeOn3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read safeUnbox(viewModel.isRemoveModeOn.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsRemoveModeOnViewVISIBLEViewGONE = ((viewModelIsRemoveModeOn3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for bit 0x8; a null model or null LiveData leaves the text null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
                    updateLiveDataRegistration(3, viewModelDisplayName);


                    if (viewModelDisplayName != null) {
                        // read viewModel.displayName.getValue()
                        viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Uses the same mask as the read block, so the text is set only when displayName was
            // just re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationNameSubtitleTv, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.helperLayout, viewModelShowIdentifyHelper1);
        }
        // Only bit 0x40 reaches here, and only invalidateAll sets it, so listeners are attached on
        // the first pass and after a full invalidation, not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.helperLayout, this.dismissHelperListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.scanShipmentFinishScanningTv, this.finishScanningListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.scanShipmentRemoveButton, this.removeModeListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Clickable and enabled follow hasScannedItems, so finish scanning stays disabled
            // until it holds true; a null model or value also gives false.
            this.scanShipmentFinishScanningTv.setClickable(viewModelHasScannedItems2);
            this.scanShipmentFinishScanningTv.setEnabled(viewModelHasScannedItems2);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.scanShipmentRemoveButton, viewModelHasScannedItems2);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Receives both the remove mode flag and hasScannedItems, so it is refreshed when
            // either slot 1 or slot 4 changes.
            com.galneto.retail.dravavex.displays.add.scan.ScanBindingAdapter.sourceDrawable(this.scanShipmentRemoveButton, viewModelIsRemoveModeOn2, viewModelHasScannedItems1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.scanShipmentRemoveInstructionBar.setVisibility(viewModelIsRemoveModeOnViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the wrappers built in the constructor: 1 is the remove button, 2 the
        // finish scanning text, 3 the helper layout. The model is read at click time, so a click
        // while no model is set calls nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRemoveModeChanged();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFinishScanningTapped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissHelper();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showIdentifyHelper
        flag 1 (0x2L): viewModel.hasScannedItems
        flag 2 (0x4L): viewModel.isRemoveModeOn
        flag 3 (0x8L): viewModel.displayName
        flag 4 (0x10L): viewModel.isRemoveModeOn
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): safeUnbox(viewModel.isRemoveModeOn.getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): safeUnbox(viewModel.isRemoveModeOn.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
