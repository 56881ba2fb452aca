/*
 * Concrete header binding that turns the title Integer into the text view's content. setTitle
 * records the value and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the flags under the object's lock and writes the text only if either bit is
 * set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class WidgetDifferencelistgroupHeaderBindingImpl extends WidgetDifferencelistgroupHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public WidgetDifferencelistgroupHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is enough because the root view is itself the title text view, so
        // bindings[0] serves both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WidgetDifferencelistgroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0,
            	(TypeFacedTextView) bindings[0]
        );
        this.dlGroupHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it also drops a pending 0x1, which does no harm
                // since 0x2 already forces the text to be rewritten.
                mDirtyFlags = 2;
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
        // 138: binding variable id of "title"
        if (138 == variableId) {
            setTitle((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable Integer Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setTitle arriving during
            // binding marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer title = mTitle;
        int stringValueOfTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null title leaves the value at 0, so setText receives 0; an Integer of 42
                    // is unboxed and passed as 42.
                    if(title != null) {
                        stringValueOfTitle = ViewDataBinding.safeUnbox(title);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dlGroupHeaderTitle.setText(stringValueOfTitle);
        }
    }
}
