/*
 * Binds a list header whose one dynamic view is the title text view, filled from a string resource
 * id held in mTitle. setTitle sets dirty bit 0 and requests a rebind. executeBindings then takes
 * and clears mDirtyFlags under the lock, and writes the text when bit 0 or the full-rebind bit 2
 * is set. The view model is only stored.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShipmentsIncomingNorneVelListHeaderBindingImpl extends ShipmentsIncomingNorneVelListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ShipmentsIncomingNorneVelListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the root at 0 and the title view at 1. Both nulls mean
        // there are no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingNorneVelListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.expectedShipmentsTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // A null value for id 138 throws NullPointerException when it is unboxed to int.
        if (138 == variableId) {
            setTitle((int) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(int Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, since executeBindings never reads this
        // field.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock means a bit set by a racing setter waits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleValue = this.mTitle;
        // Mask 0x5 joins bit 0 and bit 2, so flags of 0x1 after setTitle and 0x4 after
        // invalidateAll both pass. setText(int) looks the text up as a resource id.
        if ((dirtyFlags & 0x5L) != 0) {
            this.expectedShipmentsTitle.setText(titleValue);
        }
    }
    // bit 0: title, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
