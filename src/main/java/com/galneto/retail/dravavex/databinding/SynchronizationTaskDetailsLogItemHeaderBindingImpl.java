/*
 * Shows a string resource in the log header's title text view. setTitle stores the id, sets bit
 * 0x1 and requests a rebind, while invalidateAll overwrites the flags with 0x2. executeBindings
 * clears the flags and calls setText when either bit is present. The two border views are looked
 * up but never bound.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class SynchronizationTaskDetailsLogItemHeaderBindingImpl extends SynchronizationTaskDetailsLogItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The borders are filled by id into slots 2 and 3, while slot 0 (root) and slot 1 (title
        // text) come from tags that the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_task_border, 2);
        sViewsWithIds.put(R.id.bottom_task_border, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView titleTv;

    public SynchronizationTaskDetailsLogItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsLogItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes bottomTaskBorder and bindings[2] becomes topTaskBorder, following
        // the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleTv is private, so callers reach its text only through the title variable.
        this.titleTv = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (138 == variableId) {
            // The cast unboxes through Integer, so a null variable throws NullPointerException and
            // a non-Integer throws ClassCastException.
            setTitle((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(int Title) {
        this.title = Title;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the text shown matches the value captured in this pass.
        int title = this.title;

        // 0x3 combines setTitle (0x1) and invalidateAll (0x2). For example, the constructor leaves
        // 0x2, and 0x2 & 0x3 = 2, so the title is applied on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleTv.setText(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
