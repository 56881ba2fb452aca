/*
 * Keeps the print_ssw_fragment views in step with a PrintLabelViewModel. setViewModel, LiveData
 * callbacks through onFieldChange and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits and refreshes only the views whose inputs
 * changed. The label text comes from getLabelText(), the button state from getCanPrint(), and a
 * click reaches print() through _internalCallbackOnClick.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Binds the sswGtin text, the button enabled state and the print-button click of
 * PrintLabelViewModel. It implements Listener so the click callback reaches the
 * current view model.
 */
public class PrintSswFragmentBindingImpl extends PrintSswFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id: title_tv goes to index 3 and
        // print_label_button_separator_v to index 4, while the bound views take indices 1 and 2
        // and the root takes index 0.
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.print_label_button_separator_v, 4);
    }

    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mPrintLabelButtonClickListener;

    public PrintSswFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrintSswFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves one observer slot for each LiveData: slot 0 for the label text and slot 1 for
        // the enabled flag.
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.printLabelButton.setTag(null);
        this.programEncodingGtin.setTag(null);
        setRootTag(root);
        // lite listeners
        this.mPrintLabelButtonClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full refresh: it falls inside the 0xd, 0xe and 0x8 masks, so
                // every view is rebound on the next pass.
                mDirtyFlags = 0x8L;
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
        // 142 matches the id setViewModel reports through notifyPropertyChanged; other ids return
        // false.
        if (142 == variableId) {
            setViewModel((print3.PrintLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable print3.PrintLabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onSswGtinChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onButtonEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSswGtinChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSswGtin, int fieldId) {
        // Only fieldId 0 marks the text dirty; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onButtonEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        androidx.lifecycle.LiveData<java.lang.String> ViewModelSswGtin = null;
        java.lang.String ViewModelSswGtinAndroidText = null;
        java.lang.Boolean ViewModelButtonEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled = null;
        boolean ViewModelButtonEnabledAndroidEnabled = false;
        // The view model is read once into a local; a setViewModel during this pass sets new bits
        // and causes another pass.
        print3.PrintLabelViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the text is recomputed when its LiveData fires, when the view
            // model changes or on a full refresh. When only the enabled flag changed, 0x2 & 0xd is
            // 0 and the text is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.sswGtin
                        ViewModelSswGtin = ViewModel.getLabelText();
                    }
                    // Points slot 0 at the current view model's LiveData, so the observer moves
                    // off any previous one; a null value clears the slot.
                    updateLiveDataRegistration(0, ViewModelSswGtin);


                    if (ViewModelSswGtin != null) {
                        // read ViewModel.sswGtin.getValue()
                        ViewModelSswGtinAndroidText = ViewModelSswGtin.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8. A null at any step, whether view model, LiveData or value,
            // reaches safeUnbox as null and becomes false, which leaves the button disabled and
            // unclickable.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.buttonEnabled
                        ViewModelButtonEnabled = ViewModel.getCanPrint();
                    }
                    updateLiveDataRegistration(1, ViewModelButtonEnabled);


                    if (ViewModelButtonEnabled != null) {
                        // read ViewModel.buttonEnabled.getValue()
                        ViewModelButtonEnabledGetValue = ViewModelButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.buttonEnabled.getValue())
                    ViewModelButtonEnabledAndroidEnabled = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelButtonEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.printLabelButton.setClickable(ViewModelButtonEnabledAndroidEnabled);
            this.printLabelButton.setEnabled(ViewModelButtonEnabledAndroidEnabled);
        }
        // Only a full refresh attaches the click listener; a new view model needs no reattachment
        // because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printLabelButton, mPrintLabelButtonClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programEncodingGtin, ViewModelSswGtinAndroidText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates only one listener; if no view model
        // is set, a click does nothing.
        print3.PrintLabelViewModel ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.print();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.sswGtin
        flag 1 (0x2L): ViewModel.buttonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
