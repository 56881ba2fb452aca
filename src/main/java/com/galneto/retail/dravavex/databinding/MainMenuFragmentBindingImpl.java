/*
 * Binds the main menu layout to a MainMenuViewModel. It wires each menu button to a view-model tap
 * handler and shows or hides buttons from three LiveData sources: features, menuItemViewsVisible
 * and tutorialsButtonVisible. Changes arrive through onFieldChange or setViewModel, which set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under
 * the object lock, reads only the LiveData the bits call for, and pushes visibility and listeners
 * to the views. Clicks return through OnClickListener objects that carry a source id, and
 * _internalCallbackOnClick turns that id into one view-model call.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.mainmenu.EnabledFeaturesModel;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

/**
 * Holds the dirty-bit state and the click callbacks, and implements the Listener interface so
 * every callback created in the constructor lands in _internalCallbackOnClick.
 */
public class MainMenuFragmentBindingImpl extends MainMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still places them in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar goes in slot 23, the last of the 24 slots that the public constructor asks
        // mapBindings to fill; the private constructor casts that slot to a ConstraintLayout.
        sViewsWithIds.put(R.id.main_toolbar, 23);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSearchCallback;
    /**
     * Like mSearchCallback, each callback field is final and created once in the constructor with
     * a fixed source id; these objects are what onSafeClick attaches to the matching view.
     */
    @Nullable
    private final android.view.View.OnClickListener mLeftViewCallback;
    @Nullable
    private final android.view.View.OnClickListener mPrintCallback;
    @Nullable
    private final android.view.View.OnClickListener mRightViewCallback;
    @Nullable
    private final android.view.View.OnClickListener mProgramCallback;
    @Nullable
    private final android.view.View.OnClickListener mDeviceManagerCallback;
    @Nullable
    private final android.view.View.OnClickListener mPrintStationCallback;
    @Nullable
    private final android.view.View.OnClickListener mPresentationCallback;
    @Nullable
    private final android.view.View.OnClickListener mIdentifyCallback;
    @Nullable
    private final android.view.View.OnClickListener mMoveCallback;
    @Nullable
    private final android.view.View.OnClickListener mProgramEpcCallback;
    @Nullable
    private final android.view.View.OnClickListener mRefillCallback;
    @Nullable
    private final android.view.View.OnClickListener mAvailabilityCallback;
    @Nullable
    private final android.view.View.OnClickListener mCountCallback;
    @Nullable
    private final android.view.View.OnClickListener mPrepareCallback;
    @Nullable
    private final android.view.View.OnClickListener mScanBarcodeCallback;
    @Nullable
    private final android.view.View.OnClickListener mDestroyCallback;
    @Nullable
    private final android.view.View.OnClickListener mShipmentsCallback;
    @Nullable
    private final android.view.View.OnClickListener mRfidToolsCallback;
    @Nullable
    private final android.view.View.OnClickListener mPickupsCallback;
    @Nullable
    private final android.view.View.OnClickListener mOffsiteCallback;

    /**
     * Inflation-time entry point: mapBindings walks the root view and fills a 24-slot array
     * indexed by each view's binding slot, with the toolbar in slot 23 from sViewsWithIds.
     */
    public MainMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MainMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots, matching the local field ids 0 to 2 used
        // by onFieldChange and updateLiveDataRegistration. The casts must follow the base class's
        // parameter order, so moving a slot index here rebinds the wrong view to a field.
        super(bindingComponent, root, 3
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[11]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[16]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[10]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[9]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[8]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[12]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[17]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[18]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[15]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[22]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[6]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[20]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[14]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[7]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it, leaving the
        // tags free for other code; the root keeps a tag through setRootTag so the binding can be
        // looked up from its root.
        this.availability.setTag(null);
        this.count.setTag(null);
        this.destroy.setTag(null);
        this.deviceManager.setTag(null);
        this.fragmentMessageBarWidgetContainer.setTag(null);
        this.identify.setTag(null);
        this.leftView.setTag(null);
        this.move.setTag(null);
        this.offsite.setTag(null);
        this.pickups.setTag(null);
        this.prepare.setTag(null);
        this.presentation.setTag(null);
        this.print.setTag(null);
        this.printStation.setTag(null);
        this.program.setTag(null);
        this.programEpc.setTag(null);
        this.refill.setTag(null);
        this.rfidTools.setTag(null);
        this.rightView.setTag(null);
        this.root.setTag(null);
        this.scanBarcode.setTag(null);
        this.search.setTag(null);
        this.shipments.setTag(null);
        setRootTag(root);
        // listeners
        mSearchCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 13);
        // Each source id passed here is the case number _internalCallbackOnClick switches on; the
        // ids run from 1 to 21 with no repeats, so a new button needs an unused id and a matching
        // case.
        mLeftViewCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mPrintCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 16);
        mRightViewCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mProgramCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 14);
        mDeviceManagerCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 18);
        mPrintStationCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 17);
        mPresentationCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 11);
        mIdentifyCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 12);
        mMoveCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 9);
        mProgramEpcCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 21);
        mRefillCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 5);
        mAvailabilityCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 10);
        mCountCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mPrepareCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 7);
        mScanBarcodeCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 19);
        mDestroyCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 15);
        mShipmentsCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 6);
        mRfidToolsCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 20);
        mPickupsCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 8);
        mOffsiteCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        // Runs after every callback field is assigned, because the first binding pass hands these
        // listeners to onSafeClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 (0x10) is set, yet every mask in executeBindings includes it. For
                // example, 0x10 & 0x1b, 0x10 & 0x1c and 0x10 & 0x1a are all nonzero, so one full
                // pass re-reads all three LiveData and also reattaches the click listeners, which
                // only 0x10 triggers.
                mDirtyFlags = 0x10L;
                mDirtyFlagsExtra = 0;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both flag words under the same lock that executeBindings uses to clear them, so
        // the answer never reflects a half-cleared state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for features, 1 for
        // menuItemViewsVisible and 2 for tutorialsButtonVisible. Any other id returns false, and
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onFeaturesChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.mainmenu.EnabledFeaturesModel>) object, fieldId);
            case 1 :
                return onMenuItemViewsVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTutorialsButtonVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFeaturesChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.mainmenu.EnabledFeaturesModel> Features, int fieldId) {
        // Only field id 0 marks the flag; any other field id is ignored and false tells the caller
        // that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 is in mask 0x1b but not in 0x1a or 0x1c, so a features change reruns
                    // the menu visibility pass without touching the message bar or the tutorial
                    // button.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMenuItemViewsVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MenuItemViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 is in both 0x1b and 0x1a, so a change to menuItemViewsVisible
                    // refreshes the menu items, the message bar container and the left view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTutorialsButtonVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> TutorialsButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 is only in 0x1c, so a change to tutorialsButtonVisible updates just
                    // the right view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits above flag 4 are never stored in mDirtyFlags; this local copy borrows them during
        // the pass to record which feature values must be read and how they resolved.
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change flagged while the views are updating
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsExtra = 0;
        }
        // mViewModel is read once so every LiveData in this pass comes from the same view model,
        // even if setViewModel runs meanwhile.
        com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
        EnabledFeaturesModel viewModelFeaturesValue = null;
        LiveData<Boolean> viewModelMenuItemViewsVisibleData = null;
        LiveData<Boolean> viewModelTutorialsButtonVisibleData = null;
        LiveData<EnabledFeaturesModel> viewModelFeatures = null;
        Boolean viewModelMenuItemViewsVisibleValue = null;
        Boolean viewModelTutorialsButtonVisibleValue = null;
        boolean viewModelMenuItemViewsVisible = false;
        boolean messageBarContainerVisible = false;
        boolean viewModelTutorialsButtonVisible = false;
        boolean viewModelFeaturesPrintStationEnabled = false;
        boolean viewModelFeaturesPickupsEnabled = false;
        boolean viewModelFeaturesCountEnabled = false;
        boolean viewModelFeaturesDestroyEnabled = false;
        boolean viewModelFeaturesMoveEnabled = false;
        boolean viewModelFeaturesSearchEnabled = false;
        boolean viewModelFeaturesRefillEnabled = false;
        boolean viewModelFeaturesAvailabilityEnabled = false;
        boolean viewModelFeaturesDebug = false;
        boolean viewModelFeaturesPresentationEnabled = false;
        boolean viewModelFeaturesIdentifyEnabled = false;
        boolean viewModelFeaturesOffsiteEnabled = false;
        boolean viewModelFeaturesPrepareEnabled = false;
        boolean viewModelFeaturesPrintEnabled = false;
        boolean viewModelFeaturesProgramEnabled = false;
        boolean viewModelFeaturesShipmentsEnabled = false;
        int viewModelFeaturesAvailabilityEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesCountEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesDestroyEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesDebugViewGONEViewVISIBLE = 0;
        int viewModelFeaturesIdentifyEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesMoveEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesOffsiteEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesPickupsEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesPrepareEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesPresentationEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesPrintEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesPrintStationEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesProgramEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesRefillEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesSearchEnabledViewGONEViewVISIBLE = 0;
        int viewModelFeaturesShipmentsEnabledViewGONEViewVISIBLE = 0;

        // 0x1f covers flags 0 to 4, so any dirty source enters this block; the two inner masks
        // then pick which LiveData to read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b is flags 0, 1, 3 and 4, every source except the tutorial button. For example, a
            // change that sets only 0x4 gives 0x4 & 0x1b = 0, so menu visibility is left alone.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.menuItemViewsVisible
                        viewModelMenuItemViewsVisibleData = viewModel.getMenuItemViewsVisible();
                    }
                    // Registering under slot 1 keeps this binding observing the current view
                    // model's LiveData; with a new view model the observer moves to its LiveData,
                    // and a null value leaves nothing to observe.
                    updateLiveDataRegistration(1, viewModelMenuItemViewsVisibleData);

                    if (viewModelMenuItemViewsVisibleData != null) {
                        // read viewModel.menuItemViewsVisible.getValue()
                        viewModelMenuItemViewsVisibleValue = viewModelMenuItemViewsVisibleData.getValue();
                    }

                    // 0x1a leaves out flag 0, so a features change alone does not recompute the
                    // message bar value, which is also applied only under 0x1a.
                    if ((dirtyFlags & 0x1aL) != 0) {
                        messageBarContainerVisible = ViewDataBinding.safeUnbox(viewModelMenuItemViewsVisibleValue);
                    }
                    // safeUnbox turns a null Boolean, from a null view model, a null LiveData or
                    // an unset value, into false, which hides every menu item.
                    viewModelMenuItemViewsVisible = ViewDataBinding.safeUnbox(viewModelMenuItemViewsVisibleValue);
                    if ((dirtyFlags & 0x1bL) != 0) {
                        // mark which feature flags have to be read
                        if(viewModelMenuItemViewsVisible) {
                                // When the menu items are visible, these 16 bits together make up
                                // the mask tested before the features read, and each bit also
                                // gates one feature getter below.
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x40000000000L;
                                dirtyFlags |= 0x100000000000L;
                                dirtyFlags |= 0x400000000000L;
                                dirtyFlags |= 0x1000000000000L;
                                dirtyFlags |= 0x4000000000000L;
                                dirtyFlags |= 0x10000000000000L;
                                dirtyFlags |= 0x100000000000000L;
                                dirtyFlags |= 0x400000000000000L;
                                dirtyFlags |= 0x1000000000000000L;
                                dirtyFlags |= 0x4000000000000000L;
                        }
                        else {
                                // When the menu items are hidden, these bits are set instead. None
                                // of them is in the features mask, so features is neither read nor
                                // re-registered, and every feature local stays false.
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x80000000000L;
                                dirtyFlags |= 0x200000000000L;
                                dirtyFlags |= 0x800000000000L;
                                dirtyFlags |= 0x2000000000000L;
                                dirtyFlags |= 0x8000000000000L;
                                dirtyFlags |= 0x80000000000000L;
                                dirtyFlags |= 0x200000000000000L;
                                dirtyFlags |= 0x800000000000000L;
                                dirtyFlags |= 0x2000000000000000L;
                        }
                    }
            }
            // 0x1c is flags 2, 3 and 4: a tutorial change, a new view model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tutorialsButtonVisible
                        viewModelTutorialsButtonVisibleData = viewModel.getTutorialsButtonVisible();
                    }
                    updateLiveDataRegistration(2, viewModelTutorialsButtonVisibleData);

                    if (viewModelTutorialsButtonVisibleData != null) {
                        // read viewModel.tutorialsButtonVisible.getValue()
                        viewModelTutorialsButtonVisibleValue = viewModelTutorialsButtonVisibleData.getValue();
                    }
                    // A null value unboxes to false, so the right view is hidden until the
                    // LiveData holds true.
                    viewModelTutorialsButtonVisible = ViewDataBinding.safeUnbox(viewModelTutorialsButtonVisibleValue);
            }
        }
        // This mask is the OR of the 16 bits set when the menu items are visible, for example
        // 0x4000000000000000 + 0x1000000000000000 + … + 0x400 = 0x5515550115000400, so this block
        // runs only after that branch.
        if ((dirtyFlags & 0x5515550115000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.features
                    viewModelFeatures = viewModel.getFeatures();
                }
                // Slot 0 matches case 0 in onFieldChange, so later changes to features arrive as
                // flag 0x1.
                updateLiveDataRegistration(0, viewModelFeatures);

                if (viewModelFeatures != null) {
                    // read viewModel.features.getValue()
                    viewModelFeaturesValue = viewModelFeatures.getValue();
                }

                // Each getter runs only when its bit is set and the features value is non-null;
                // otherwise the local keeps its false default, so a null EnabledFeaturesModel
                // hides every feature item.
                if ((dirtyFlags & 0x4000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesPrintStationEnabled = viewModelFeaturesValue.getPrintStationEnabled();
                }
                if ((dirtyFlags & 0x10000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesPickupsEnabled = viewModelFeaturesValue.getPickupsEnabled();
                }
                if ((dirtyFlags & 0x100000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesCountEnabled = viewModelFeaturesValue.getCountEnabled();
                }
                if ((dirtyFlags & 0x400L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesDestroyEnabled = viewModelFeaturesValue.getDestroyEnabled();
                }
                if ((dirtyFlags & 0x100000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesMoveEnabled = viewModelFeaturesValue.getMoveEnabled();
                }
                if ((dirtyFlags & 0x4000000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesSearchEnabled = viewModelFeaturesValue.getSearchEnabled();
                }
                if ((dirtyFlags & 0x10000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesRefillEnabled = viewModelFeaturesValue.getRefillEnabled();
                }
                if ((dirtyFlags & 0x1000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesAvailabilityEnabled = viewModelFeaturesValue.getAvailabilityEnabled();
                }
                // The single isDebug value drives four views below: deviceManager, programEpc,
                // rfidTools and scanBarcode.
                if ((dirtyFlags & 0x10000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesDebug = viewModelFeaturesValue.isDebug();
                }
                if ((dirtyFlags & 0x40000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesPresentationEnabled = viewModelFeaturesValue.getPresentationEnabled();
                }
                if ((dirtyFlags & 0x400000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesIdentifyEnabled = viewModelFeaturesValue.getIdentifyEnabled();
                }
                if ((dirtyFlags & 0x100000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesOffsiteEnabled = viewModelFeaturesValue.getOffsiteEnabled();
                }
                if ((dirtyFlags & 0x1000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesPrepareEnabled = viewModelFeaturesValue.getPrepareEnabled();
                }
                if ((dirtyFlags & 0x400000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesPrintEnabled = viewModelFeaturesValue.getPrintEnabled();
                }
                if ((dirtyFlags & 0x1000000000000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesProgramEnabled = viewModelFeaturesValue.getProgramEnabled();
                }
                // Shipments is gated by bit 0x4000000, one of the 16 bits set in the visible
                // branch.
                if ((dirtyFlags & 0x4000000L) != 0 && viewModelFeaturesValue != null) {
                    viewModelFeaturesShipmentsEnabled = viewModelFeaturesValue.getShipmentsEnabled();
                }
        }

        // Same mask as the menu read, so the visibility values below are computed in exactly the
        // passes that read menuItemViewsVisible.
        if ((dirtyFlags & 0x1bL) != 0) {
            // every menu item is hidden while the menu item views are not visible
            if (!viewModelMenuItemViewsVisible) {
                viewModelFeaturesDestroyEnabled = false;
                viewModelFeaturesPrepareEnabled = false;
                viewModelFeaturesShipmentsEnabled = false;
                viewModelFeaturesDebug = false;
                viewModelFeaturesOffsiteEnabled = false;
                viewModelFeaturesPickupsEnabled = false;
                viewModelFeaturesPresentationEnabled = false;
                viewModelFeaturesMoveEnabled = false;
                viewModelFeaturesIdentifyEnabled = false;
                viewModelFeaturesAvailabilityEnabled = false;
                viewModelFeaturesPrintStationEnabled = false;
                viewModelFeaturesRefillEnabled = false;
                viewModelFeaturesCountEnabled = false;
                viewModelFeaturesPrintEnabled = false;
                viewModelFeaturesProgramEnabled = false;
                viewModelFeaturesSearchEnabled = false;
            }
            dirtyFlags |= viewModelFeaturesDestroyEnabled ? 0x1000L : 0x800L;
            dirtyFlags |= viewModelFeaturesPrepareEnabled ? 0x100L : 0x80L;
            dirtyFlags |= viewModelFeaturesOffsiteEnabled ? 0x1000000000L : 0x800000000L;
            dirtyFlags |= viewModelFeaturesPickupsEnabled ? 0x100000L : 0x80000L;
            dirtyFlags |= viewModelFeaturesPresentationEnabled ? 0x10000L : 0x8000L;
            dirtyFlags |= viewModelFeaturesMoveEnabled ? 0x4000L : 0x2000L;
            dirtyFlags |= viewModelFeaturesIdentifyEnabled ? 0x40000L : 0x20000L;
            if (!viewModelFeaturesAvailabilityEnabled) {
                dirtyFlags |= 0x8000000000000000L;
            }
            dirtyFlags |= viewModelFeaturesPrintStationEnabled ? 0x40000000L : 0x20000000L;
            dirtyFlags |= viewModelFeaturesRefillEnabled ? 0x40000000000000L : 0x20000000000000L;
            dirtyFlags |= viewModelFeaturesCountEnabled ? 0x4000000000L : 0x2000000000L;
            dirtyFlags |= viewModelFeaturesPrintEnabled ? 0x400000L : 0x200000L;
            dirtyFlags |= viewModelFeaturesProgramEnabled ? 0x40L : 0x20L;
            dirtyFlags |= viewModelFeaturesSearchEnabled ? 0x400000000L : 0x200000000L;

            // Maps each boolean to View.VISIBLE or View.GONE. GONE also removes the item from
            // layout, so hidden items take no space in the menu.
            viewModelFeaturesDestroyEnabledViewGONEViewVISIBLE = viewModelFeaturesDestroyEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesPrepareEnabledViewGONEViewVISIBLE = viewModelFeaturesPrepareEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesShipmentsEnabledViewGONEViewVISIBLE = viewModelFeaturesShipmentsEnabled ? View.VISIBLE : View.GONE;
            // Computed once and reused for all four debug-only views.
            viewModelFeaturesDebugViewGONEViewVISIBLE = viewModelFeaturesDebug ? View.VISIBLE : View.GONE;
            viewModelFeaturesPickupsEnabledViewGONEViewVISIBLE = viewModelFeaturesPickupsEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesPresentationEnabledViewGONEViewVISIBLE = viewModelFeaturesPresentationEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesIdentifyEnabledViewGONEViewVISIBLE = viewModelFeaturesIdentifyEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesPrintStationEnabledViewGONEViewVISIBLE = viewModelFeaturesPrintStationEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesRefillEnabledViewGONEViewVISIBLE = viewModelFeaturesRefillEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesAvailabilityEnabledViewGONEViewVISIBLE = viewModelFeaturesAvailabilityEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesOffsiteEnabledViewGONEViewVISIBLE = viewModelFeaturesOffsiteEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesMoveEnabledViewGONEViewVISIBLE = viewModelFeaturesMoveEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesPrintEnabledViewGONEViewVISIBLE = viewModelFeaturesPrintEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesProgramEnabledViewGONEViewVISIBLE = viewModelFeaturesProgramEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesSearchEnabledViewGONEViewVISIBLE = viewModelFeaturesSearchEnabled ? View.VISIBLE : View.GONE;
            viewModelFeaturesCountEnabledViewGONEViewVISIBLE = viewModelFeaturesCountEnabled ? View.VISIBLE : View.GONE;
        }

        // Applied in every pass under 0x1b, so a features change or a new view model always resets
        // all 19 menu item views together.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.availability.setVisibility(viewModelFeaturesAvailabilityEnabledViewGONEViewVISIBLE);
            this.count.setVisibility(viewModelFeaturesCountEnabledViewGONEViewVISIBLE);
            this.destroy.setVisibility(viewModelFeaturesDestroyEnabledViewGONEViewVISIBLE);
            // deviceManager follows the debug flag, not a feature of its own.
            this.deviceManager.setVisibility(viewModelFeaturesDebugViewGONEViewVISIBLE);
            this.identify.setVisibility(viewModelFeaturesIdentifyEnabledViewGONEViewVISIBLE);
            this.move.setVisibility(viewModelFeaturesMoveEnabledViewGONEViewVISIBLE);
            this.offsite.setVisibility(viewModelFeaturesOffsiteEnabledViewGONEViewVISIBLE);
            this.pickups.setVisibility(viewModelFeaturesPickupsEnabledViewGONEViewVISIBLE);
            this.prepare.setVisibility(viewModelFeaturesPrepareEnabledViewGONEViewVISIBLE);
            this.presentation.setVisibility(viewModelFeaturesPresentationEnabledViewGONEViewVISIBLE);
            this.print.setVisibility(viewModelFeaturesPrintEnabledViewGONEViewVISIBLE);
            this.printStation.setVisibility(viewModelFeaturesPrintStationEnabledViewGONEViewVISIBLE);
            this.program.setVisibility(viewModelFeaturesProgramEnabledViewGONEViewVISIBLE);
            // programEpc, rfidTools and scanBarcode share the debug visibility with deviceManager.
            this.programEpc.setVisibility(viewModelFeaturesDebugViewGONEViewVISIBLE);
            this.refill.setVisibility(viewModelFeaturesRefillEnabledViewGONEViewVISIBLE);
            this.rfidTools.setVisibility(viewModelFeaturesDebugViewGONEViewVISIBLE);
            this.scanBarcode.setVisibility(viewModelFeaturesDebugViewGONEViewVISIBLE);
            this.search.setVisibility(viewModelFeaturesSearchEnabledViewGONEViewVISIBLE);
            this.shipments.setVisibility(viewModelFeaturesShipmentsEnabledViewGONEViewVISIBLE);
        }
        // Listeners are attached only under flag 4, set by invalidateAll. setViewModel does not
        // reattach them, which still works because each callback looks up mViewModel at click
        // time.
        if ((dirtyFlags & 0x10L) != 0) {
            // All 21 clickable views, including leftView and rightView, go through
            // SafeOnClickBindingAdapterKt.onSafeClick with their fixed callback.
            SafeOnClickBindingAdapterKt.onSafeClick(this.availability, mAvailabilityCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.count, mCountCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.destroy, mDestroyCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.deviceManager, mDeviceManagerCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.identify, mIdentifyCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.leftView, mLeftViewCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.move, mMoveCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.offsite, mOffsiteCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.pickups, mPickupsCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.prepare, mPrepareCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.presentation, mPresentationCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.print, mPrintCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.printStation, mPrintStationCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.program, mProgramCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.programEpc, mProgramEpcCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.refill, mRefillCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.rfidTools, mRfidToolsCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.rightView, mRightViewCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.scanBarcode, mScanBarcodeCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.search, mSearchCallback);
            SafeOnClickBindingAdapterKt.onSafeClick(this.shipments, mShipmentsCallback);
        }
        // The message bar container and the left view both follow menuItemViewsVisible, so they
        // appear and disappear together with the menu items.
        if ((dirtyFlags & 0x1aL) != 0) {
            GenericBindingAdapter.isVisible(this.fragmentMessageBarWidgetContainer, messageBarContainerVisible);
            GenericBindingAdapter.isVisible(this.leftView, viewModelMenuItemViewsVisible);
        }
        // Only the right view depends on tutorialsButtonVisible.
        if ((dirtyFlags & 0x1cL) != 0) {
            GenericBindingAdapter.isVisible(this.rightView, viewModelTutorialsButtonVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the variable id this binding uses for its view model, the same id setViewModel
        // passes to notifyPropertyChanged; any other id returns false so the caller knows the
        // variable was not taken.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.mainmenu.MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.mainmenu.MainMenuViewModel ViewModel) {
        // The field is written before the flag so the pass triggered by requestRebind reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in 0x1b, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three LiveData sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        // Schedules executeBindings instead of running it here, so several calls to setViewModel
        // in a row can share one pass.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to the OnClickListener in the constructor; an id with no case
        // does nothing.
        switch(sourceId) {
            // Source 1 is leftView, which calls onStatusButtonTapped.
            case 1: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                // A click that arrives while no view model is set is dropped without error.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStatusButtonTapped();
                }
                break;
            }
            // Source 2 is rightView, which calls onTutorialButtonTapped.
            case 2: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onTutorialButtonTapped();
                }
                break;
            }
            // Source 3 is the count item.
            case 3: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountButtonTapped();
                }
                break;
            }
            // Source 4 is the offsite item.
            case 4: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onOffsiteButtonTapped();
                }
                break;
            }
            // Source 5 is the refill item.
            case 5: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onRefillButtonTapped();
                }
                break;
            }
            // Source 6 is the shipments item.
            case 6: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onShipmentsButtonTapped();
                }
                break;
            }
            // Source 7 is the prepare item.
            case 7: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrepareButtonTapped();
                }
                break;
            }
            // Source 8 is the pickups item.
            case 8: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onPickupsButtonTapped();
                }
                break;
            }
            // Source 9 is the move item.
            case 9: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onMoveButtonTapped();
                }
                break;
            }
            // Source 10 is the availability item.
            case 10: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onAvailabilityButtonTapped();
                }
                break;
            }
            // Source 11 is the presentation item.
            case 11: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onPresentationButtonTapped();
                }
                break;
            }
            // Source 12 is the identify item.
            case 12: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onIdentifyButtonTapped();
                }
                break;
            }
            // Source 13 is the search item.
            case 13: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onSearchButtonTapped();
                }
                break;
            }
            // Source 14 is the program item.
            case 14: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onProgramButtonTapped();
                }
                break;
            }
            // Source 15 is the destroy item.
            case 15: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onDestroyButtonTapped();
                }
                break;
            }
            // Source 16 is the print item.
            case 16: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrintButtonTapped();
                }
                break;
            }
            // Source 17 is the print station item.
            case 17: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrintStationButtonTapped();
                }
                break;
            }
            // Source 18 is deviceManager, one of the four views shown only when the debug flag is
            // set.
            case 18: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeviceManagerButtonTapped();
                }
                break;
            }
            // Source 19 is scanBarcode, also shown only in debug.
            case 19: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onScanBarcodeButtonTapped();
                }
                break;
            }
            // Source 20 is rfidTools, shown only in debug; its handler is onRfidToolsTappedEvent.
            case 20: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onRfidToolsTappedEvent();
                }
                break;
            }
            // Source 21 is programEpc, shown only in debug; its handler is onEpcTapped.
            case 21: {
                // localize variables for thread safety
                com.galneto.retail.dravavex.mainmenu.MainMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.onEpcTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll narrows mDirtyFlags
     * to 0x10 and zeroes this one before the first pass. hasPendingBindings checks both words.
     */
    private  long mDirtyFlagsExtra = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.features
        flag 1 (0x2L): viewModel.menuItemViewsVisible
        flag 2 (0x4L): viewModel.tutorialsButtonVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
