/*
 * Keeps the print button in step with PrintViewModel.getPrintEnabled and forwards taps on it to
 * onPrintClicked. Setting the model, or an emission of that LiveData, marks mDirtyFlags and
 * requests a rebind. executeBindings then re-reads the LiveData, re-registers its observer and
 * applies the value to the button. Taps run through a callback OnClickListener with id 1 into
 * _internalCallbackOnClick, which looks up the model at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Binds the print button to a PrintViewModel. Bits: 0x1 is the buttonEnabled value, 0x2 the
 * view model and 0x4 a full invalidation.
 */
public class PrintArticleFragmentBindingImpl extends PrintArticleFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator has no binding expression, so it is found by id into slot 2; the button in
        // slot 1 is found by its tag.
        sViewsWithIds.put(R.id.print_label_button_separator_v, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrintArticleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrintArticleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used as local id 0 for the enabled LiveData.
        super(bindingComponent, root, 1
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (android.view.View) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printLabelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both the 0x7 and the 0x4 checks in executeBindings, so the button state
            // and its click listener are both applied.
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
        // Variable id 142 is forwarded to setViewModel; other ids are reported as not set.
        if (142 == variableId) {
            setViewModel((app.print2.PrintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.print2.PrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces a fresh read of getPrintEnabled on the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        // Only fieldId 0 dirties the binding; any other id returns false.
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
            // Any change arriving after this snapshot sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        app.print2.PrintViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabledGetValue = false;

        // Any bit leads to a re-read, since the button's state is the only bound value.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getPrintEnabled();
                    }
                // A null model leaves the LiveData null; registering null drops the earlier
                // observer, and safeUnbox turns a missing value into false.
                updateLiveDataRegistration(0, viewModelButtonEnabled);

                // read viewModel.buttonEnabled.getValue()
                viewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Clickable and enabled take the same value, so with no model or no value yet both are
            // false.
            this.printLabelButton.setClickable(viewModelButtonEnabledGetValue);
            this.printLabelButton.setEnabled(viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on full invalidation; a new model needs no new listener, because the
            // callback reads mViewModel when tapped.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printLabelButton, mCallback1);
        }
    }

    /**
     * sourceId is not checked, since 1 is the only callback id. Taps with no model are ignored,
     * and the local copy keeps the null check and the call on one object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.print2.PrintViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPrintClicked();
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
