/*
 * Keeps the scan screen's views in step with a PickupsViewModel by recording each change as a bit
 * and applying only the affected parts in the next executeBindings pass. setViewModel and the
 * three LiveData observers each OR in one bit and request a rebind. invalidateAll instead resets
 * the bits to the single bit that covers everything. executeBindings takes and clears the bits
 * under the object lock, re-reads and re-observes the affected LiveData, and then sets frame
 * visibility and button enabled state. Taps on the four clickable views come back through
 * _internalCallbackOnClick by number and become view model calls, which are dropped while no view
 * model is set.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Binds three LiveData<Boolean> values of PickupsViewModel to the two helper frames and the
 * finish/reset buttons, and sends four click ids to the view model. Bits in mDirtyFlags decide
 * which of these parts are re-read on the next executeBindings.
 */
public class PickupsScanFragmentBindingImpl extends PickupsScanFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views that have an id but no binding expression; 5 and 6 are their slots in the array
        // built by mapBindings, read back in the private constructor as bindings[5] and
        // bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.button_border, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout highPowerHelperFrame;
    @NonNull
    private final android.widget.FrameLayout lowPowerHelperFrame;
    // listeners
    private final android.view.View.OnClickListener scanWithHighPowerClickListener;
    private final android.view.View.OnClickListener scanWithLowPowerClickListener;
    private final android.view.View.OnClickListener finishClickListener;
    private final android.view.View.OnClickListener resetClickListener;

    /**
     * mapBindings walks root and fills an array of 7 views, slots 0 to 6, which the private
     * constructor then casts into the typed fields.
     */
    public PickupsScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PickupsScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 given to the superclass is the number of observed local fields, matching
        // registration slots 0, 1 and 2 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        this.highPowerHelperFrame = (android.widget.FrameLayout) bindings[3];
        // Each bound view's tag is cleared once the view is held in a field, here and for the
        // other bound views below.
        this.highPowerHelperFrame.setTag(null);
        this.lowPowerHelperFrame = (android.widget.FrameLayout) bindings[4];
        this.lowPowerHelperFrame.setTag(null);
        this.pickupsFinishScanningTv.setTag(null);
        this.resetButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root; the four listeners created next each carry the
        // number that _internalCallbackOnClick switches on: 1 reset, 2 finish, 3 high-power frame,
        // 4 low-power frame.
        setRootTag(root);
        // listeners
        scanWithHighPowerClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        scanWithLowPowerClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        finishClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        resetClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs only after views and listeners exist, so the first pass reads every source and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x10 lies inside every mask
                // tested in executeBindings (0x19, 0x1a, 0x1c and 0x10), so a full pass follows
                // whatever bits were set before.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; zero means the views reflect the last values
            // read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the only variable id this binding accepts and it is routed to setViewModel; any
        // other id returns false so the caller can tell the variable does not belong here.
        if (142 == variableId) {
            setViewModel((app.pickups.ui.PickupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.pickups.ui.PickupsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model, null included,
            // makes the next pass re-read and re-observe all three LiveData values; it does not
            // re-attach the click listeners, which only 0x10 does.
            mDirtyFlags |= 0x8L;
        }
        // Same id that setVariable matches.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the getLoading() LiveData, 1 is getOverlayVisible() and 2 is getHasPickups(); true asks
        // for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPickupsScanWithLowPowerHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeShowScanWithHighPowerHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHasScannedItems((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowPickupsScanWithLowPowerHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ShowPickupsScanWithLowPowerHelperAnimation, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other fieldId leaves the flags unchanged and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowScanWithHighPowerHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ShowScanWithHighPowerHelperAnimation, int fieldId) {
        // Same rule for slot 1, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasScannedItems(androidx.lifecycle.LiveData<java.lang.Boolean> HasScannedItems, int fieldId) {
        // Same rule for slot 2, marking bit 0x4.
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
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits for the next pass instead of being wiped when this one ends.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of false survive whenever a block is skipped or the view model or
        // LiveData is null, and safeUnbox below also maps a null value to false.
        java.lang.Boolean vmShowPickupsScanWithLowPowerHelperAnimationGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowScanWithHighPowerHelperAnimation = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowPickupsScanWithLowPowerHelperAnimationGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowPickupsScanWithLowPowerHelperAnimation = null;
        app.pickups.ui.PickupsViewModel viewModel = mViewModel;
        java.lang.Boolean vmShowScanWithHighPowerHelperAnimationGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasScannedItems = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowScanWithHighPowerHelperAnimationGetValue = false;
        java.lang.Boolean vmHasScannedItemsGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasScannedItemsGetValue = false;

        // 0x1f is the union of all five bits, so this outer test only skips work when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Taken for bits 0x1, 0x8 or 0x10. For example, if only getHasPickups() changed,
            // dirtyFlags is 0x4: 0x4 & 0x19 and 0x4 & 0x1a are 0 and 0x4 & 0x1c is 4, so only the
            // hasScannedItems read runs and only the two enabled states are set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPickupsScanWithLowPowerHelperAnimation
                        vmShowPickupsScanWithLowPowerHelperAnimation = viewModel.getLoading();
                    }
                    // Called even with a null LiveData so that after a view model swap the slot-0
                    // observer leaves the old LiveData and stops marking bit 0x1 for it.
                    updateLiveDataRegistration(0, vmShowPickupsScanWithLowPowerHelperAnimation);


                    if (vmShowPickupsScanWithLowPowerHelperAnimation != null) {
                        // read viewModel.showPickupsScanWithLowPowerHelperAnimation.getValue()
                        vmShowPickupsScanWithLowPowerHelperAnimationGetValue = vmShowPickupsScanWithLowPowerHelperAnimation.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPickupsScanWithLowPowerHelperAnimation.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowPickupsScanWithLowPowerHelperAnimationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowPickupsScanWithLowPowerHelperAnimationGetValue);
            }
            // Taken for bits 0x2, 0x8 or 0x10; getOverlayVisible() is observed in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showScanWithHighPowerHelperAnimation
                        vmShowScanWithHighPowerHelperAnimation = viewModel.getOverlayVisible();
                    }
                    updateLiveDataRegistration(1, vmShowScanWithHighPowerHelperAnimation);


                    if (vmShowScanWithHighPowerHelperAnimation != null) {
                        // read viewModel.showScanWithHighPowerHelperAnimation.getValue()
                        vmShowScanWithHighPowerHelperAnimationGetValue = vmShowScanWithHighPowerHelperAnimation.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showScanWithHighPowerHelperAnimation.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowScanWithHighPowerHelperAnimationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowScanWithHighPowerHelperAnimationGetValue);
            }
            // Taken for bits 0x4, 0x8 or 0x10; getHasPickups() is observed in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasScannedItems
                        vmHasScannedItems = viewModel.getHasPickups();
                    }
                    updateLiveDataRegistration(2, vmHasScannedItems);


                    if (vmHasScannedItems != null) {
                        // read viewModel.hasScannedItems.getValue()
                        vmHasScannedItemsGetValue = vmHasScannedItems.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasScannedItems.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmHasScannedItemsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasScannedItemsGetValue);
            }
        }
        // Each view update uses the same mask as the block that read its value, so a skipped read
        // never pushes a default false onto a view; keep the masks paired if either side changes.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.highPowerHelperFrame, androidxDatabindingViewDataBindingSafeUnboxVmShowScanWithHighPowerHelperAnimationGetValue);
        }
        // Only a full pass with bit 0x10 attaches the listeners, and they are final, so a view
        // model change needs no re-attach; each tap reads mViewModel at the time it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.highPowerHelperFrame, scanWithHighPowerClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.lowPowerHelperFrame, scanWithLowPowerClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.pickupsFinishScanningTv, finishClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.resetButton, resetClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The low-power frame's visibility follows getLoading(), through the mask paired with
            // its read.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.lowPowerHelperFrame, androidxDatabindingViewDataBindingSafeUnboxVmShowPickupsScanWithLowPowerHelperAnimationGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // One value drives both views: with no view model, a null LiveData or a null value,
            // finish and reset are both disabled.
            this.pickupsFinishScanningTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmHasScannedItemsGetValue);
            this.resetButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmHasScannedItemsGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.pickups.ui.PickupsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The reset button (id 1) calls onDismiss.
                    viewModel.onDismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.pickups.ui.PickupsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The finish view (id 2) calls onClose.
                    viewModel.onClose();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                app.pickups.ui.PickupsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The high-power helper frame (id 3) calls hideOverlay.
                    viewModel.hideOverlay();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                app.pickups.ui.PickupsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The low-power helper frame (id 4) calls hideLoading.
                    viewModel.hideLoading();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value never reaches a pass, because the constructor's invalidateAll
     * overwrites it with 0x10; only the low five bits are ever tested.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPickupsScanWithLowPowerHelperAnimation
        flag 1 (0x2L): viewModel.showScanWithHighPowerHelperAnimation
        flag 2 (0x4L): viewModel.hasScannedItems
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
