/*
 * Shows the reader's form factor as an image: the view model exposes a LiveData of an integer, and
 * whenever its value or the view model changes, that integer is passed to an image-setting
 * adapter. The LiveData is watched through observable slot 0. A change there calls onFieldChange,
 * which sets dirty bit 0x1 so the next executeBindings rereads the value. Bit 0x2 marks a new view
 * model and 0x4 a full refresh.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.widget.reader.icon.ReaderIconWidgetViewModel;

public class WidgetReaderIconFragmentBindingImpl extends WidgetReaderIconFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public WidgetReaderIconFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the image view; neither is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WidgetReaderIconFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[1],
                (LinearLayout) bindings[0]);
        this.readerFormFactorIv.setTag(null);
        this.readerFormFactorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registered observable, so any other slot id falls through and
                // returns false.
                return onChangeViewModelReaderFormFactor((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelReaderFormFactor(
            LiveData<Integer> ViewModelReaderFormFactor, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((ReaderIconWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable ReaderIconWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lets executeBindings re-register the observer on the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderIconWidgetViewModel viewModel = mViewModel;

        int androidxDatabindingViewDataBindingSafeUnboxViewModelReaderFormFactorGetValue = 0;
        LiveData<Integer> viewModelReaderFormFactor = null;
        Integer viewModelReaderFormFactorGetValue = null;
        Integer viewModelReaderFormFactor1 = null;

        // 0x7 matches any of the three bits, so a value change, a new model or a full refresh all
        // rerun the whole read.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.readerFormFactor
                viewModelReaderFormFactor = viewModel.getReaderFormFactor();
            }
            // Re-registers slot 0 on the current LiveData and drops the observer on any previous
            // one; with a null model the slot is left unobserved.
            updateLiveDataRegistration(0, viewModelReaderFormFactor);


            if (viewModelReaderFormFactor != null) {
                // read viewModel.readerFormFactor.getValue()
                viewModelReaderFormFactorGetValue = viewModelReaderFormFactor.getValue();
            }


            // A missing model, LiveData or value unboxes to 0 before reaching the adapter.
            // Example: a value of 3 is passed on as 3, and a null value is passed as 0.
            viewModelReaderFormFactor1 = viewModelReaderFormFactorGetValue;
                // read ViewDataBinding.safeUnbox(viewModel.readerFormFactor.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelReaderFormFactorGetValue = ViewDataBinding.safeUnbox(viewModelReaderFormFactor1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters
                .setImageResource(this.readerFormFactorIv,
                    androidxDatabindingViewDataBindingSafeUnboxViewModelReaderFormFactorGetValue);
        }
    }
}
