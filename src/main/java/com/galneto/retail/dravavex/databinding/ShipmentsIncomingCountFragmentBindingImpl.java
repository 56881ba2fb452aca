/*
 * Drives the incoming-count fragment's views from its CountViewModel. Four LiveData sources decide
 * the visibility of two helper overlays, the explainer text and its visibility, and whether reset
 * is enabled, while four click sources send taps back to the model. Each source owns one bit of
 * mDirtyFlags. setViewModel, a LiveData change reported through onFieldChange, or invalidateAll
 * sets bits and requests a rebind. executeBindings then copies and clears the word under the lock,
 * reads and re-registers only the sources whose bits are set, and pushes their values to the
 * views. Tap handling reads mViewModel at click time instead of at bind time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ShipmentsIncomingCountFragmentBindingImpl extends ShipmentsIncomingCountFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here are found by id into slots 6 to 8. Slots 0 to 5 hold views that carry
        // binding expressions and are located through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.fragment_count_pager, 7);
        sViewsWithIds.put(R.id.check_and_finish_button, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ShipmentsIncomingCountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingCountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings under ids 0 to 3;
        // these ids must match the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        // Clears the lookup tags that mapBindings used to locate these views, now that each one is
        // held in a field.
        this.additionalNonTaggedItemsExplainerTv.setTag(null);
        this.lobbyCheckAndFinishTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.resetButton.setTag(null);
        // Tags the root with this binding so DataBindingUtil can look the binding up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // The first pass, with only bit 0x20 set, installs the four callbacks on the views, so
        // they are assigned before the rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask tested in executeBindings (0x31, 0x32, 0x34,
                // 0x38 and 0x20), so this one bit re-reads all four LiveData sources and
                // reinstalls the click listeners. Overwriting instead of OR-ing therefore drops
                // nothing.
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
        // Only variable id 142 is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged; other ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.count.CountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.count.CountViewModel ViewModel) {
        // Bit 0x10 sits in each of the four source masks but not in the listener-only 0x20 block.
        // A new model therefore re-reads and re-registers every LiveData while the click listeners
        // stay in place; they need no rebinding because they read mViewModel when tapped. Passing
        // null clears the model, so the next pass registers null sources and safeUnbox turns the
        // missing values into false and 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id passed to updateLiveDataRegistration. Each case sets
        // the bit of its own source, so only that source's block and its view updates run in the
        // next pass. Returning true tells the base class a rebind is needed, and unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowScanPrintedLabelsHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeResetEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAdditionalExpectedUntaggedItems((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeShowScanBoxesHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowScanPrintedLabelsHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ShowScanPrintedLabelsHelperAnimation, int fieldId) {
        // Only fieldId 0 marks the flag; any other field id is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResetEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ResetEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdditionalExpectedUntaggedItems(androidx.lifecycle.LiveData<java.lang.Integer> AdditionalExpectedUntaggedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowScanBoxesHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ShowScanBoxesHelperAnimation, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer additionalExpectedUntaggedItemsGetValue = null;
        int additionalExpectedUntaggedItemsCount = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> showScanPrintedLabelsHelperAnimation = null;
        boolean booleanValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> additionalExpectedUntaggedItems = null;
        java.lang.Boolean showScanPrintedLabelsHelperAnimationGetValue = null;
        java.lang.String additionalExpectedUntaggedItemsExplainerTvAndroidStringReceiveScanAdditionalExpectedItemsAdditionalExpectedUntaggedItemsGetValue = null;
        com.galneto.retail.dravavex.shipments.incoming.count.CountViewModel viewModel = mViewModel;
        java.lang.Boolean showScanBoxesHelperAnimationGetValue = null;
        boolean integerIntegerOutViewModelGreaterThanZeroBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> resetEnabled = null;
        java.lang.Boolean viewModelResetEnabledGetValueBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> showScanBoxesHelperAnimation = null;
        boolean resetEnabledGetValueBoolean = false;
        boolean booleanValue1 = false;

        // 0x3f is the union of all six bits, so the reads below run only when at least one of them
        // is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is this source's bit 0x1 plus the view model bit 0x10 and the
            // full-invalidate bit 0x20. The other three blocks follow the same pattern with 0x2,
            // 0x4 and 0x8.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showScanPrintedLabelsHelperAnimation
                        showScanPrintedLabelsHelperAnimation = viewModel.getShowScanPrintedLabelsHelperAnimation();
                    }
                    // Runs even when the source is null, so a replaced or cleared model drops the
                    // observer on the old LiveData under id 0.
                    updateLiveDataRegistration(0, showScanPrintedLabelsHelperAnimation);


                    if (showScanPrintedLabelsHelperAnimation != null) {
                        // read viewModel.showScanPrintedLabelsHelperAnimation.getValue()
                        showScanPrintedLabelsHelperAnimationGetValue = showScanPrintedLabelsHelperAnimation.getValue();
                    }
                    // read viewModel.showScanPrintedLabelsHelperAnimation.getValue().booleanValue()
                    booleanValue = ViewDataBinding.safeUnbox(showScanPrintedLabelsHelperAnimationGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetEnabled
                        resetEnabled = viewModel.isResetEnabled();
                    }
                    updateLiveDataRegistration(1, resetEnabled);


                    if (resetEnabled != null) {
                        // read viewModel.resetEnabled.getValue()
                        viewModelResetEnabledGetValueBoolean = resetEnabled.getValue();
                    }
                    // read viewModel.resetEnabled.getValue().booleanValue()
                    resetEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelResetEnabledGetValueBoolean);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.additionalExpectedUntaggedItems
                        additionalExpectedUntaggedItems = viewModel.getAdditionalExpectedUntaggedItems();
                    }
                    updateLiveDataRegistration(2, additionalExpectedUntaggedItems);


                    if (additionalExpectedUntaggedItems != null) {
                        // read viewModel.additionalExpectedUntaggedItems.getValue()
                        additionalExpectedUntaggedItemsGetValue = additionalExpectedUntaggedItems.getValue();
                    }
                    // Example: a value of 3 gives a count of 3, so the explainer is made visible
                    // and the plural text is chosen and formatted with 3. A null value unboxes to
                    // 0, which passes false to isVisible and still formats the quantity-0 text.
                    additionalExpectedUntaggedItemsCount = ViewDataBinding.safeUnbox(additionalExpectedUntaggedItemsGetValue);
                    // read viewModel.additionalExpectedUntaggedItems.getValue() > 0
                    integerIntegerOutViewModelGreaterThanZeroBooleanFalse = additionalExpectedUntaggedItemsCount > 0;


                    // read viewModel.additionalExpectedUntaggedItems.getValue()
                    additionalExpectedUntaggedItemsExplainerTvAndroidStringReceiveScanAdditionalExpectedItemsAdditionalExpectedUntaggedItemsGetValue = additionalNonTaggedItemsExplainerTv.getResources().getQuantityString(R.plurals.receive_scan_additional_expected_items, additionalExpectedUntaggedItemsCount, additionalExpectedUntaggedItemsCount);

                    // read viewModel.additionalExpectedUntaggedItems.getValue()
                    additionalExpectedUntaggedItemsExplainerTvAndroidStringReceiveScanAdditionalExpectedItemsAdditionalExpectedUntaggedItemsGetValue = additionalNonTaggedItemsExplainerTv.getResources().getQuantityString(R.plurals.receive_scan_additional_expected_items, additionalExpectedUntaggedItemsCount, additionalExpectedUntaggedItemsCount);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showScanBoxesHelperAnimation
                        showScanBoxesHelperAnimation = viewModel.getShowScanBoxesHelperAnimation();
                    }
                    // Registered as local field 3, which matches case 3 in onFieldChange and so
                    // sets bit 0x8.
                    updateLiveDataRegistration(3, showScanBoxesHelperAnimation);


                    if (showScanBoxesHelperAnimation != null) {
                        // read viewModel.showScanBoxesHelperAnimation.getValue()
                        showScanBoxesHelperAnimationGetValue = showScanBoxesHelperAnimation.getValue();
                    }
                    // read viewModel.showScanBoxesHelperAnimation.getValue().booleanValue()
                    booleanValue1 = ViewDataBinding.safeUnbox(showScanBoxesHelperAnimationGetValue);
            }
        }
        // Runs under the same 0x34 mask as the read, so the text and the visibility always come
        // from one count value.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.additionalNonTaggedItemsExplainerTv, additionalExpectedUntaggedItemsExplainerTvAndroidStringReceiveScanAdditionalExpectedItemsAdditionalExpectedUntaggedItemsGetValue);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.additionalNonTaggedItemsExplainerTv, integerIntegerOutViewModelGreaterThanZeroBooleanFalse);
        }
        // Only a full invalidate reaches this block. The wiring is: lobbyCheckAndFinishTv gets
        // source 2 (onCheckTapped), mboundView4 gets source 3 and mboundView5 gets source 4 (both
        // onHelperTapped), and resetButton gets source 1 (onResetTapped).
        if ((dirtyFlags & 0x20L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyCheckAndFinishTv, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView4, mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView5, mCallback3);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.resetButton, mCallback4);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // mboundView4 follows showScanBoxesHelperAnimation and mboundView5 follows
            // showScanPrintedLabelsHelperAnimation; swapping the masks or the values would drive
            // the wrong overlay.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView4, booleanValue1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView5, booleanValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // An unset or null resetEnabled value unboxes to false, so the reset button starts
            // disabled.
            this.resetButton.setEnabled(resetEnabledGetValueBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The model is read at tap time, so taps that arrive while no model is set do nothing.
        com.galneto.retail.dravavex.shipments.incoming.count.CountViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.onResetTapped();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.onCheckTapped();
                }
                break;
            case 3:
            case 4:
                // both helper overlays react the same way
                if (viewModel != null) {
                    viewModel.onHelperTapped();
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showScanPrintedLabelsHelperAnimation
        flag 1 (0x2L): resetEnabled
        flag 2 (0x4L): additionalExpectedUntaggedItems
        flag 3 (0x8L): showScanBoxesHelperAnimation
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
