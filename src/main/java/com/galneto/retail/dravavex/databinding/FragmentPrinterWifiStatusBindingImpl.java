/*
 * Drives one text view from one boolean: the disconnected flag is passed to
 * GenericBindingAdapter.isVisible for that view. A single dirty mask links the methods.
 * setShowDisconnected sets bit 1 and invalidateAll sets bit 2. executeBindings copies and clears
 * the mask under the instance lock, then applies the flag when either bit is present. setVariable
 * lets generic code reach the same setter by its numeric id.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class FragmentPrinterWifiStatusBindingImpl extends FragmentPrinterWifiStatusBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds the single view by
     * its binding tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    private long dirtyFlags;

    public FragmentPrinterWifiStatusBindingImpl(@Nullable DataBindingComponent arg_component, @NonNull View view) {
        // Asks mapBindings for an array of 1 view, which the private constructor casts to the text
        // view.
        this(arg_component, view, mapBindings(arg_component, view, 1, includedLayouts, sparseIntArray));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the mask rather than ORing into it, because bit 2 alone already satisfies
            // the mask of 3 tested in executeBindings.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter called during binding sets a
            // fresh bit, and that change is applied on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean showDisconnected = this.mShowDisconnected;

        if ((dirtyFlags & 3L) != 0L) {
            GenericBindingAdapter.isVisible(fragmentPrinterWifiStatusWifiRequired, showDisconnected);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object changeField, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean dirtyIndex = true;
        // Id 120 is the same id setShowDisconnected reports through notifyPropertyChanged. Any
        // other id returns false and leaves the binding untouched. A null value throws
        // NullPointerException when it is unboxed to boolean.
        if (120 == variableId) {
            this.setShowDisconnected(((boolean) value));
            dirtyIndex = true;
        } else {
            dirtyIndex = false;
        }
        return dirtyIndex;
    }

    public void setShowDisconnected(boolean showDisconnected) {
        this.mShowDisconnected = showDisconnected;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    private FragmentPrinterWifiStatusBindingImpl(DataBindingComponent arg_component, View view, Object[] arg_object_array) {
        super(arg_component, view, 0, ((TypeFacedTextView) (arg_object_array[0])));
        // -1 marks every bit dirty until invalidateAll narrows the mask to 2, which still triggers
        // the first bind.
        this.dirtyFlags = -1L;
        this.fragmentPrinterWifiStatusWifiRequired.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
