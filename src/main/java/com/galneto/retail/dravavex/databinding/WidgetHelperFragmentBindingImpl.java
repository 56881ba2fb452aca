/*
 * Binds the helper widget to the viewState LiveData of a HelperWidgetViewModel and passes the
 * current HelperModel to three binding adapters, one for each view. There are two ways to trigger
 * a rebind: setViewModel sets bit 0x2, and a change in the observed LiveData reaches
 * onFieldChange, which sets bit 0x1. executeBindings re-registers the observer on the current
 * LiveData, reads its value and updates all three views. A new value or a new view model therefore
 * redraws everything.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WidgetHelperFragmentBindingImpl extends WidgetHelperFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views exist, so every slot in the bindings array holds a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetHelperFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the cycler at 1, the Lottie view at 2 and the instruction text
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetHelperFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the viewState LiveData.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.CyclerImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        this.cyclerAnimation.setTag(null);
        this.instructionText.setTag(null);
        this.lottieAnimation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((com.galneto.retail.dravavex.widget.helper.HelperWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.helper.HelperWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) marks the view model itself; flag 0 (0x1) is kept for its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, and it always holds the viewState LiveData.
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.helper.HelperModel>) object, fieldId);
        }
        return false;
    }
    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.helper.HelperModel> ViewStateObj, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Returning true marks the bit and lets
        // the base class schedule a rebind; any other field id returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.helper.HelperModel viewModelViewStateGetValue = null;
        com.galneto.retail.dravavex.widget.helper.HelperWidgetViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.helper.HelperModel> viewModelViewState = null;

        // Mask 0x7 matches every flag, so a LiveData change, a view model change or full
        // invalidation all lead to the same rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // This swaps observation in slot 0 to the current LiveData, or stops it when
                // viewState is null, so a replaced view model's old LiveData no longer triggers
                // rebinds. LiveData updates only arrive while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelViewState);


                // Before the LiveData has a value, or with no view model, the adapters receive a
                // null HelperModel.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.galneto.retail.dravavex.widget.helper.HelperWidgetBindingAdapter.helperCyclerAnimation(this.cyclerAnimation, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.widget.helper.HelperWidgetBindingAdapter.helperText(this.instructionText, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.widget.helper.HelperWidgetBindingAdapter.helperLottieAnimation(this.lottieAnimation, viewModelViewStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
