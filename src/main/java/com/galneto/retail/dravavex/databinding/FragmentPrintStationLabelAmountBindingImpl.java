/*
 * Drives the label amount control: it writes the label count as text, enables or disables the
 * minus and plus button pairs, and attaches one click listener to all four buttons. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings clears
 * the bits and, for each variable whose bit or the full-refresh bit 0x10 is set, updates only that
 * variable's views. The bits do not follow declaration order: count is 0x1, minus 0x2, listener
 * 0x4 and plus 0x8.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPrintStationLabelAmountBindingImpl extends FragmentPrintStationLabelAmountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; all six slots of the bindings array come from
        // mapBindings.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView numberOfLabelsText;

    public FragmentPrintStationLabelAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrintStationLabelAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberOfLabelsText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.numberOfLabelsText.setTag(null);
        // All four buttons share one listener, so these fixed tag strings are the only per-button
        // data set here that tells them apart.
        this.minusOneButton.setTag("-1");
        this.minusTenButton.setTag("-10");
        this.plusOneButton.setTag("1");
        this.plusTenButton.setTag("10");
        setRootTag(root);
        // Sets the flags to 0x10, which every mask includes, so the first pass fills the count
        // text, both enable pairs and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (76 == variableId) {
            setNumberOfLabels((int) variable);
        }
        else if (68 == variableId) {
            setMinusEnabled((boolean) variable);
        }
        else if (102 == variableId) {
            setQuantityListener((android.view.View.OnClickListener) variable);
        }
        else if (86 == variableId) {
            setPlusEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfLabels(int NumberOfLabels) {
        this.numberOfLabels = NumberOfLabels;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setQuantityListener(@Nullable android.view.View.OnClickListener QuantityListener) {
        this.quantityListener = QuantityListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setMinusEnabled(boolean MinusEnabled) {
        this.minusEnabled = MinusEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setPlusEnabled(boolean PlusEnabled) {
        this.plusEnabled = PlusEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a setter that races the pass
        // sets a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numberOfLabels = this.numberOfLabels;
        boolean minusEnabled = this.minusEnabled;
        android.view.View.OnClickListener quantityListener = this.quantityListener;
        boolean plusEnabled = this.plusEnabled;
        // Each mask joins one variable's bit with 0x10. Example: after setNumberOfLabels(12) and
        // setPlusEnabled(true) the flags are 0x9. labelsDirty and plusDirty are nonzero, and
        // minusDirty and listenerDirty are zero, so the text becomes "12" and only the plus pair's
        // enabled state is written.
        long labelsDirty = dirtyFlags & 0x11L;
        long minusDirty = dirtyFlags & 0x12L;
        long listenerDirty = dirtyFlags & 0x14L;
        long plusDirty = dirtyFlags & 0x18L;
        java.lang.String numberOfLabelsString = null;


        if ((labelsDirty) != 0) {
                // String.valueOf gives the decimal text with no bound applied; for example, -3
                // becomes "-3".
                numberOfLabelsString = java.lang.String.valueOf(numberOfLabels);
        }
        if ((minusDirty) != 0) {
            // One flag covers both minus buttons, so this pass always gives them the same enabled
            // value.
            this.minusOneButton.setEnabled(minusEnabled);
            this.minusTenButton.setEnabled(minusEnabled);
        }
        if ((listenerDirty) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.minusOneButton, quantityListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.minusTenButton, quantityListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.plusOneButton, quantityListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.plusTenButton, quantityListener);
        }
        if ((plusDirty) != 0) {
            this.plusOneButton.setEnabled(plusEnabled);
            this.plusTenButton.setEnabled(plusEnabled);
        }
        if ((labelsDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfLabelsText, numberOfLabelsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberOfLabels
        flag 1 (0x2L): minusEnabled
        flag 2 (0x4L): quantityListener
        flag 3 (0x8L): plusEnabled
        flag 4 (0x10L): null
    flag mapping end*/
}
