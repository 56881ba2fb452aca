/*
 * Keeps a loading-screen layout in step with a loading view model. The constructor pulls four
 * views out of the inflated tree. executeBindings pushes the model's loading image and its current
 * loading state into the icon, the message text and the progress bar. setViewModel and updates to
 * the observed loading state only set bits in mDirtyFlags. executeBindings later takes and clears
 * those bits under the object lock, and the bits decide which views it refreshes. The
 * loading-state LiveData is registered again in slot 0 on each pass, which is how its updates
 * reach onFieldChange.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WidgetLoadingscreenFragmentBindingImpl extends WidgetLoadingscreenFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views reached only by id, so every
        // slot of the bindings array is a bound view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetLoadingscreenFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array. Slot 0 is the root ConstraintLayout, slot 1 the
        // ImageView, slot 2 the ProgressBar and slot 3 the text view, as the casts in the private
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetLoadingscreenFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the loading-state LiveData
        // that executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.loadingWidgetIconIv.setTag(null);
        this.loadingWidgetLoadingTv.setTag(null);
        this.loadingWidgetProgressPb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll comes after every field is assigned, so the first executeBindings can
        // safely touch all the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone passes every test in
                // executeBindings: 0x4 & 0x7 and 0x4 & 0x6 are both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts at all ones, so a new binding
            // reports pending work until its first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread both the loading image and the loading state from
            // the new model, which may be null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading state, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MediatorLiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MediatorLiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState> ViewModelState, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind. Bit 0x1 refreshes only the state-driven views,
            // since 0x1 & 0x6 is 0 and the icon is skipped.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingImage = 0;
        com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState viewModelStateValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState> viewModelState = null;
        com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a state update alone gives dirtyFlags 0x1, so the image is not read and
                // viewModelLoadingImage stays 0 but goes unused; setViewModel gives 0x2 and the
                // image is read.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingImage
                        viewModelLoadingImage = viewModel.getLoadingImage();
                    }
                }

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelState = viewModel.getLoadingState();
                }
                // Registration is renewed on each pass so that a new model's LiveData replaces the
                // old one; it gets null when there is no model.
                updateLiveDataRegistration(0, viewModelState);


                // With no model, or no value posted yet, the state value stays null and the four
                // adapters below receive null.
                if (viewModelState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.loadingWidgetIconIv, viewModelLoadingImage);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All four state adapters run on any of the three low bits, each with the same state
            // value.
            com.galneto.retail.dravavex.widget.loading.LoadingWidgetBindingAdaptersKt.stateMessage(this.loadingWidgetLoadingTv, viewModelStateValue);
            com.galneto.retail.dravavex.widget.loading.LoadingWidgetBindingAdaptersKt.isIndeterminate(this.loadingWidgetProgressPb, viewModelStateValue);
            com.galneto.retail.dravavex.widget.loading.LoadingWidgetBindingAdaptersKt.isProgressBarVisible(this.loadingWidgetProgressPb, viewModelStateValue);
            com.galneto.retail.dravavex.widget.loading.LoadingWidgetBindingAdaptersKt.progress(this.loadingWidgetProgressPb, viewModelStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
