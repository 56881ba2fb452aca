/*
 * Keeps the scan screen's text, enabled states, helper visibility and click handling in step with
 * a ScanViewModel. Four LiveData sources are observed through local field slots 0 to 3. A change
 * in any of them, or a new model, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears those bits, re-reads only the sources the bits cover and pushes the
 * values into views through binding adapters. Clicks on the edit button and the finish text route
 * through numbered callbacks back to whichever model is current.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;

public class MoveScanFragmentBindingImpl extends MoveScanFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 in the array mapBindings fills; slot 0 is the root and slots 1 to 4 are the
        // views whose tags the constructor clears, and the highest slot, 9, is why 10 is passed
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_title_tv, 5);
        sViewsWithIds.put(R.id.fragment_item_count, 6);
        sViewsWithIds.put(R.id.reader_status_icon_widget_fragment, 7);
        sViewsWithIds.put(R.id.top_button_border, 8);
        sViewsWithIds.put(R.id.button_border, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout
            mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built once in the constructor and attached only in the 0x20 pass of executeBindings, so each
     * view keeps the same listener object across rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MoveScanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MoveScanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observed LiveData; slots are cast in the base constructor's
        // order, so slot 9 becomes buttonBorder and slot 1 becomes moveEditButton.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the tags mapBindings used to locate these views and the root; setRootTag then
        // ties the root to this binding.
        this.destinationNameSubtitleTv.setTag(null);
        this.finishScanningTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moveEditButton.setTag(null);
        this.moveHelper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks the pass that binds listeners, and since every mask tested in
                // executeBindings includes it, that pass also re-reads every source.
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
        // Variable ID 142 is the only one accepted, as the view model; other IDs return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.move.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.move.scan.ScanViewModel ViewModel) {
        // Sets bit 0x10, which every read mask includes, so the next pass re-reads all four
        // LiveData values from the new model and re-registers observers; notifyPropertyChanged
        // lets anything observing this binding see the change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // localFieldId is the slot given to updateLiveDataRegistration; each handler sets the
        // matching bit and returns true, which makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHasScannedItems((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeHelperVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeDisplayName((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeRemoveModeOn((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasScannedItems(LiveData<Boolean> viewModelHasScannedItems, int fieldId) {
        // Only field ID 0, the whole-value change a LiveData reports, dirties the flag; other IDs
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelperVisible(LiveData<Boolean> viewModelHelperVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayName(LiveData<java.lang.String> viewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemoveModeOn(LiveData<Boolean> viewModelIsRemoveModeOn, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // updated sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasScannedItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHelperVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasScannedItems = null;
        boolean viewModelHasScannedItemsGetValueD = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName = null;
        boolean viewModelHelperVisibleGetValueD = false;
        java.lang.String viewModelDisplayNameGetValue = null;
        com.galneto.retail.dravavex.move.scan.ScanViewModel viewModel = mViewModel;
        boolean viewModelIsRemoveModeOnGetValueD = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRemoveModeOn = null;
        java.lang.Boolean viewModelHelperVisibleGetValue = null;
        java.lang.Boolean viewModelIsRemoveModeOnGetValue = null;
        boolean viewModelHasScannedItemsGetValueD1 = false;
        boolean viewModelIsRemoveModeOnGetValueD1 = false;

        // 0x3f covers all six bits, and every inner mask adds 0x30, so a new model or a full
        // invalidate re-reads everything.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Remove mode and scanned items are read together under 0x39 because the adapters at
            // the end take both; if only remove mode changes (0x8), both are re-read but the 0x31
            // enabled block is skipped.
            if ((dirtyFlags & 0x39L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasScannedItems
                            viewModelHasScannedItems = viewModel.getHasScannedItems();
                            // read viewModel.isRemoveModeOn
                            viewModelIsRemoveModeOn = viewModel.isRemoveModeOn();
                        }
                        // Registering a null source drops the observer left on the previous
                        // model's LiveData, so an old model stops dirtying this binding.
                        updateLiveDataRegistration(0, viewModelHasScannedItems);
                        updateLiveDataRegistration(3, viewModelIsRemoveModeOn);


                        if (viewModelHasScannedItems != null) {
                            // read viewModel.hasScannedItems.getValue()
                            viewModelHasScannedItemsGetValue = viewModelHasScannedItems.getValue();
                        }
                        if (viewModelIsRemoveModeOn != null) {
                            // read viewModel.isRemoveModeOn.getValue()
                            viewModelIsRemoveModeOnGetValue = viewModelIsRemoveModeOn.getValue();
                        }


                        // read safeUnbox(viewModel.hasScannedItems.getValue())
                        viewModelHasScannedItemsGetValueD = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasScannedItemsGetValue);
                        // read safeUnbox(viewModel.hasScannedItems.getValue())
                        viewModelHasScannedItemsGetValueD1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasScannedItemsGetValue);
                        // read safeUnbox(viewModel.isRemoveModeOn.getValue())
                        viewModelIsRemoveModeOnGetValueD = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRemoveModeOnGetValue);
                        // read safeUnbox(viewModel.isRemoveModeOn.getValue())
                        viewModelIsRemoveModeOnGetValueD1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRemoveModeOnGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.helperVisible
                            viewModelHelperVisible = viewModel.isHelperVisible();
                        }
                        // Slot 1 is registered under 0x32 alone, so helper changes do not re-read
                        // the other sources.
                        updateLiveDataRegistration(1, viewModelHelperVisible);


                        if (viewModelHelperVisible != null) {
                            // read viewModel.helperVisible.getValue()
                            viewModelHelperVisibleGetValue = viewModelHelperVisible.getValue();
                        }


                        // read safeUnbox(viewModel.helperVisible.getValue())
                        viewModelHelperVisibleGetValueD = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHelperVisibleGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.displayName
                            viewModelDisplayName = viewModel.getDisplayName();
                        }
                        updateLiveDataRegistration(2, viewModelDisplayName);


                        // The display name is passed on as is, possibly null, with no unboxing.
                        if (viewModelDisplayName != null) {
                            // read viewModel.displayName.getValue()
                            viewModelDisplayNameGetValue = viewModelDisplayName.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter compares the new value with the current text before setting it, so an
            // unchanged name does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationNameSubtitleTv, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Uses the D1 copies computed under 0x39; since 0x31 lies within 0x39, they are always
            // fresh when this block runs.
            this.moveEditButton.setEnabled(viewModelHasScannedItemsGetValueD1);
            this.finishScanningTv.setClickable(viewModelHasScannedItemsGetValueD1);
            this.finishScanningTv.setEnabled(viewModelHasScannedItemsGetValueD1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.moveHelper, viewModelHelperVisibleGetValueD);
        }
        // Reached only on the first pass or after invalidateAll, since no other path sets 0x20, so
        // the listeners are attached once per invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.finishScanningTv, this.mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.moveEditButton, this.mCallback1);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Runs after the 0x31 block, so anything these adapters set on the two views lands
            // after the plain enabled states; sourceDrawable takes remove mode first and scanned
            // items second, the reverse of moveButtonEnabled.
            com.galneto.retail.dravavex.move.scan.ScanBindingAdapter.moveButtonEnabled(this.finishScanningTv, viewModelHasScannedItemsGetValueD1, viewModelIsRemoveModeOnGetValueD);
            com.galneto.retail.dravavex.displays.add.scan.ScanBindingAdapter.sourceDrawable(this.moveEditButton, viewModelIsRemoveModeOnGetValueD1, viewModelHasScannedItemsGetValueD);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a model set after the listeners were attached is
        // the one used; with no model the click is ignored.
        switch(sourceId) {
            // Case 1 comes from moveEditButton's listener and case 2 from finishScanningTv's, per
            // the IDs given in the constructor.
            case 1: {
                com.galneto.retail.dravavex.move.scan.ScanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRemoveModeChanged();
                }
                break;
            }
            case 2: {
                com.galneto.retail.dravavex.move.scan.ScanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMoveScannedItemsTapped();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasScannedItems
        flag 1 (0x2L): viewModel.helperVisible
        flag 2 (0x4L): viewModel.displayName
        flag 3 (0x8L): viewModel.isRemoveModeOn
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
