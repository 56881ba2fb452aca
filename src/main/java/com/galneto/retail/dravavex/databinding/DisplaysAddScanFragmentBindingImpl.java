/*
 * Drives the scan screen from a ScanViewModel by observing four LiveData<Boolean> registrations,
 * each in its own local slot, and turning their changes into bits in mDirtyFlags. executeBindings
 * reads and clears those bits, then re-fetches and re-registers only the LiveData whose groups are
 * dirty. Finally it updates the enabled state, drawable and visibility of the views each group
 * covers. Three click listeners, created once with ids 1 to 3, send taps to
 * _internalCallbackOnClick, which calls the current view model. isRemoveModeOn is registered in
 * two slots, 2 and 3, so it feeds both the instruction bar and the remove button's drawable.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class DisplaysAddScanFragmentBindingImpl extends DisplaysAddScanFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 12 are resolved by id. Slots 0 to 4 are absent and hold the root, the remove
        // button, the instruction bar, the finish text and the helper RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_display_title_tv, 5);
        sViewsWithIds.put(R.id.fragment_location_bar_widget, 6);
        sViewsWithIds.put(R.id.fragment_message_bar_widget, 7);
        sViewsWithIds.put(R.id.fragment_items_counted, 8);
        sViewsWithIds.put(R.id.reader_status_icon_widget_fragment, 9);
        sViewsWithIds.put(R.id.button_border, 10);
        sViewsWithIds.put(R.id.helper_animation_fragment, 11);
        sViewsWithIds.put(R.id.reader_status_icon_fragmentagment, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Each listener keeps its own source id so that one callback method can tell the three
     * clickable views apart.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public DisplaysAddScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DisplaysAddScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves local slots 0 to 3, matching the four updateLiveDataRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 4
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            );
        this.addDisplayFinishScanningTv.setTag(null);
        this.addDisplayRemoveButton.setTag(null);
        this.addDisplayRemoveInstructionBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId later switched on in _internalCallbackOnClick; 2 is
        // the finish text, 3 the helper and 1 the remove button.
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this one bit refreshes
                // all views and also attaches the click listeners.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.galneto.retail.dravavex.displays.add.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.add.scan.ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every data mask includes 0x10, so a new model re-fetches and re-registers all four
            // LiveData. The listeners need no rebinding because they read mViewModel at tap time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true marks the
        // binding as needing a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onShowIdentifyHelperChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onHasScannedItemsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onRemoveModeStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onRemoveModeValueChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowIdentifyHelperChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowIdentifyHelper, int fieldId) {
        // Only fieldId 0 sets the bit; any other id leaves the flags unchanged and reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasScannedItemsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasScannedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemoveModeStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRemoveModeOn, int fieldId) {
        if (fieldId == 0) {
            // Slot 2's bit 0x4 drives only the instruction bar's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemoveModeValueChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRemoveModeOn, int fieldId) {
        if (fieldId == 0) {
            // Slot 3's bit 0x8 falls under mask 0x3a but not 0x32, so a remove-mode change updates
            // the drawable without touching enabled state.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.displays.add.scan.ScanViewModel viewModel = mViewModel;
        boolean viewModelShowIdentifyHelperValue = false;
        boolean viewModelHasScannedItemsValue = false;
        boolean viewModelFinishScanningEnabled = false;
        boolean viewModelIsRemoveModeOnValue = false;
        boolean viewModelIsRemoveModeOnVisible = false;

        // 0x3f covers every bit, so the LiveData reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is showIdentifyHelper 0x1, model 0x10 and invalidate 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowIdentifyHelper = null;
                if (viewModel != null) {
                    // read viewModel.getShowIdentifyHelper()
                    viewModelShowIdentifyHelper = viewModel.getShowIdentifyHelper();
                }
                // Replaces whatever LiveData slot 0 observed before; passing null, when there is
                // no model, drops the old observation.
                updateLiveDataRegistration(0, viewModelShowIdentifyHelper);
                // safeUnbox turns a null value into false, so with no model or no value the helper
                // stays hidden.
                viewModelShowIdentifyHelperValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIdentifyHelper != null ? viewModelShowIdentifyHelper.getValue() : null);
            }
            // 0x3a is hasScannedItems 0x2, remove mode 0x8, model 0x10 and invalidate 0x20.
            if ((dirtyFlags & 0x3aL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasScannedItems = null;
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRemoveModeOn = null;
                if (viewModel != null) {
                    // read viewModel.getHasScannedItems()
                    viewModelHasScannedItems = viewModel.getHasScannedItems();
                    // read viewModel.isRemoveModeOn()
                    viewModelIsRemoveModeOn = viewModel.isRemoveModeOn();
                }
                updateLiveDataRegistration(1, viewModelHasScannedItems);
                updateLiveDataRegistration(3, viewModelIsRemoveModeOn);
                java.lang.Boolean viewModelHasScannedItemsGetValue = viewModelHasScannedItems != null ? viewModelHasScannedItems.getValue() : null;
                java.lang.Boolean viewModelIsRemoveModeOnGetValue = viewModelIsRemoveModeOn != null ? viewModelIsRemoveModeOn.getValue() : null;
                viewModelHasScannedItemsValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasScannedItemsGetValue);
                viewModelIsRemoveModeOnValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRemoveModeOnGetValue);
                // The finish state is computed only for 0x32 bits. For example, flags 0x8 enter
                // this block because 0x8 & 0x3a is nonzero, but 0x8 & 0x32 is 0, so the
                // enabled-state step below is skipped too.
                viewModelFinishScanningEnabled = (dirtyFlags & 0x32L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasScannedItemsGetValue) : false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // Fetches isRemoveModeOn again for slot 2. Each registration reports its own slot,
                // so this LiveData can mark both 0x4 and 0x8.
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRemoveModeOn = null;
                if (viewModel != null) {
                    // read viewModel.isRemoveModeOn()
                    viewModelIsRemoveModeOn = viewModel.isRemoveModeOn();
                }
                updateLiveDataRegistration(2, viewModelIsRemoveModeOn);
                viewModelIsRemoveModeOnVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRemoveModeOn != null ? viewModelIsRemoveModeOn.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Finish stays neither clickable nor enabled until hasScannedItems is true, and the
            // remove button is enabled by the same value.
            this.addDisplayFinishScanningTv.setClickable(viewModelFinishScanningEnabled);
            this.addDisplayFinishScanningTv.setEnabled(viewModelFinishScanningEnabled);
            this.addDisplayRemoveButton.setEnabled(viewModelHasScannedItemsValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidation, which happens at construction,
            // because they never change afterwards.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.addDisplayFinishScanningTv, mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.addDisplayRemoveButton, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView4, mCallback3);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // The drawable depends on remove mode and hasScannedItems together, so it is rebuilt
            // whenever either group, 0x2 or 0x8, is dirty.
            com.galneto.retail.dravavex.displays.add.scan.ScanBindingAdapter.sourceDrawable(this.addDisplayRemoveButton, viewModelIsRemoveModeOnValue, viewModelHasScannedItemsValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The instruction bar's visibility follows slot 2's remove-mode value.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.addDisplayRemoveInstructionBar, viewModelIsRemoveModeOnVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The helper container is shown while showIdentifyHelper is true; tapping it fires
            // callback 3, which calls dismissHelper.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView4, viewModelShowIdentifyHelperValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id fixed when each listener was created: 1 is the remove button, 2 the
        // finish text and 3 the helper container.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.galneto.retail.dravavex.displays.add.scan.ScanViewModel viewModel = mViewModel;

                // The model is read at tap time; with no model set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFinishTapped();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.galneto.retail.dravavex.displays.add.scan.ScanViewModel viewModel = mViewModel;

                // Same null guard: a tap on the helper before a model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismissHelper();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.galneto.retail.dravavex.displays.add.scan.ScanViewModel viewModel = mViewModel;

                // Toggling remove mode is left to the model; the view changes once its LiveData
                // reports through slots 2 and 3.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRemoveModeChanged();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 showIdentifyHelper, 0x2 hasScannedItems, 0x4 and 0x8 isRemoveModeOn,
    // 0x10 viewModel, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
