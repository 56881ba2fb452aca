/*
 * Drives a loading indicator for a layout holding a linear layout, a progress bar and a recycler
 * view. setLoading stores the flag, marks dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 to force a full refresh. executeBindings takes and clears the bits under the object
 * lock, then passes loading to the progress bar's isVisible adapter and its negation to the
 * list's. The constructor maps the three views and invalidates everything, so the first pass binds
 * both views even if setLoading is never called.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAvailabilityThisStoreBindingImpl extends FragmentAvailabilityThisStoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentAvailabilityThisStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped from the root, filling bindings[0..2] that the
        // private constructor casts in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityThisStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.fragmentAvailabilityThisStoreLl.setTag(null);
        this.fragmentRefillLoadingProgress.setTag(null);
        this.recyclerViewAvailabilityList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with the full-refresh bit, which
                // the 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding counts as pending even before its first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is accepted, the same id announced by notifyPropertyChanged; a null value
        // unboxes into the primitive setter and throws NullPointerException.
        if (57 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // OR keeps a pending full-refresh bit alongside the loading bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setLoading that lands during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean callbackLoading = loading;
        boolean callbackLoadingJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // read !(Loading)
                callbackLoadingJavaLangObjectNull = !(callbackLoading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: loading true gives the progress bar true and the list false; loading false
            // gives the reverse.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.fragmentRefillLoadingProgress, callbackLoading);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.recyclerViewAvailabilityList, callbackLoadingJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
