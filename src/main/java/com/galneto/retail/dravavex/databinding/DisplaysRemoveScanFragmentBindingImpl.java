/*
 * Implements the remove-scan fragment binding by watching two LiveData booleans from ScanViewModel
 * and sending three click sources back into the model. A new model, a LiveData update arriving
 * through onFieldChange, or invalidateAll each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs are
 * marked. hasScannedItems drives the enabled state of the finish text and the remove button.
 * showRemoveDisplayHelper drives the helper container's visibility. Click listeners are attached
 * only on a full rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class DisplaysRemoveScanFragmentBindingImpl extends DisplaysRemoveScanFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 11 of the bindings array; mapBindings fills slots 0 to 3 from
     * the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Helper container in slot 3 with no id of its own; its visibility follows
     * showRemoveDisplayHelper and its clicks call onRemoveDisplayHelperTapped.
     */
    @NonNull
    private final RelativeLayout mboundView3;
    /**
     * Each callback forwards clicks to _internalCallbackOnClick with its own source id: 1 for the
     * remove button, 2 for the finish text, 3 for the helper container.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // dirty bits: 0x1 showRemoveDisplayHelper, 0x2 hasScannedItems, 0x4 viewModel, 0x8 rebind all
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove_display_title_tv, 4);
        sViewsWithIds.put(R.id.fragment_location_bar_widget, 5);
        sViewsWithIds.put(R.id.fragment_message_bar_widget, 6);
        sViewsWithIds.put(R.id.fragment_items_counted, 7);
        sViewsWithIds.put(R.id.reader_status_icon_widget_fragment, 8);
        sViewsWithIds.put(R.id.button_border, 9);
        sViewsWithIds.put(R.id.helper_animation_fragment, 10);
        sViewsWithIds.put(R.id.reader_status_icon_fragmentagment, 11);
    }

    public DisplaysRemoveScanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // 12 is the total number of view slots, 0 to 11; the highest slot in sViewsWithIds is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DisplaysRemoveScanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots watched: 0 for showRemoveDisplayHelper and 1 for
        // hasScannedItems.
        super(bindingComponent, root, 2, (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2], (android.view.View) bindings[9], (androidx.fragment.app.FragmentContainerView) bindings[7], (androidx.fragment.app.FragmentContainerView) bindings[5], (androidx.fragment.app.FragmentContainerView) bindings[6], (androidx.fragment.app.FragmentContainerView) bindings[10], (androidx.fragment.app.FragmentContainerView) bindings[11], (androidx.fragment.app.FragmentContainerView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]);
        // Starts with every bit set so nothing counts as clean; invalidateAll below replaces this
        // with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find these views, once they are mapped.
        this.addDisplayFinishScanningTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.removeDisplayRemoveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches listeners and reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: every mask in executeBindings includes 0x8, so this one bit
            // alone selects every branch and the other bits add nothing.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change until the pass that consumes its bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is known here; any other id changes nothing and returns
        // false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model re-reads and re-registers both
            // LiveData values. The listeners stay as they were attached.
            mDirtyFlags |= 4L;
        }
        // Uses the same id 142 that setVariable maps to the view model.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRemoveDisplayHelper((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasScannedItems((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRemoveDisplayHelper(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRemoveDisplayHelper, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 0x1; any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasScannedItems(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasScannedItems, int fieldId) {
        // Same rule as above, marking bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change that arrives while views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model or a LiveData is null, these defaults stand and both booleans end up
        // false.
        java.lang.Boolean viewModelShowRemoveDisplayHelperGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasScannedItems = null;
        java.lang.Boolean viewModelHasScannedItemsGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRemoveDisplayHelper = null;
        com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel viewModel = mViewModel;
        boolean viewModelShowRemoveDisplayHelperGetBoolean = false;
        boolean viewModelHasScannedItemsGetBoolean = false;

        // 0xd means bits 0x1, 0x4 or 0x8 and selects the helper flag; 0xe means bits 0x2, 0x4 or
        // 0x8 and selects the scanned-items flag. A hasScannedItems update sets only 0x2, so only
        // the second read and the enable-state update run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.showRemoveDisplayHelper
                        viewModelShowRemoveDisplayHelper = viewModel.getShowRemoveDisplayHelper();
                    }
                    // Observes this LiveData in slot 0 in place of any earlier one in that slot;
                    // passing null, when there is no model, stops observing.
                    updateLiveDataRegistration(0, viewModelShowRemoveDisplayHelper);


                    // A null value unboxes to false through safeUnbox, so isVisible gets false
                    // until a value is posted.
                    if (viewModelShowRemoveDisplayHelper != null) {
                        // read com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.showRemoveDisplayHelper.getValue()
                        viewModelShowRemoveDisplayHelperGet = viewModelShowRemoveDisplayHelper.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.showRemoveDisplayHelper.getValue())
                    viewModelShowRemoveDisplayHelperGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRemoveDisplayHelperGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.hasScannedItems
                        viewModelHasScannedItems = viewModel.getHasScannedItems();
                    }
                    // Slot 1, under the same rule as slot 0.
                    updateLiveDataRegistration(1, viewModelHasScannedItems);


                    if (viewModelHasScannedItems != null) {
                        // read com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.hasScannedItems.getValue()
                        viewModelHasScannedItemsGet = viewModelHasScannedItems.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel.hasScannedItems.getValue())
                    viewModelHasScannedItemsGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasScannedItemsGet);
            }
        }
        // With no scanned items, or no value yet, the finish text and remove button are disabled
        // and the text is not clickable.
        if ((dirtyFlags & 0xeL) != 0) {

            this.addDisplayFinishScanningTv.setClickable(viewModelHasScannedItemsGetBoolean);
            this.addDisplayFinishScanningTv.setEnabled(viewModelHasScannedItemsGetBoolean);
            this.removeDisplayRemoveButton.setEnabled(viewModelHasScannedItemsGetBoolean);
        }
        // Listeners are attached only when bit 0x8 is set: at construction and after
        // invalidateAll, never on a model or LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.addDisplayFinishScanningTv, mCallback2);
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView3, mCallback3);
            SafeOnClickBindingAdapterKt.onSafeClick(this.removeDisplayRemoveButton, mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            GenericBindingAdapter.isVisible(this.mboundView3, viewModelShowRemoveDisplayHelperGetBoolean);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClearTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFinishTapped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRemoveDisplayHelperTapped();
                }
                break;
            }
        }
    }
}
