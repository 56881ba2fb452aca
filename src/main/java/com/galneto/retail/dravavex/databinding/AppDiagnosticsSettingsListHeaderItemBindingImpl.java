/*
 * Shows a header row's title in a TypeFacedTextView from an int value. setTitle stores the value,
 * sets bit 0x1 and requests a rebind; executeBindings takes and clears the bits under the object
 * lock and writes the text when either the title or invalidate-all bit is set. No LiveData or
 * other observable is watched, so only setTitle and invalidateAll cause a pass.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class AppDiagnosticsSettingsListHeaderItemBindingImpl extends AppDiagnosticsSettingsListHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two borders are found by id into slots 2 and 3; the root and title take slots 0 and
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_task_border, 2);
        sViewsWithIds.put(R.id.bottom_task_border, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TypeFacedTextView titleTv;
    // dirty flag
    private long dirtyFlags = -1;

    public AppDiagnosticsSettingsListHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsSettingsListHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle; the
        // borders are passed as slot 3 then slot 2 to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (TypeFacedTextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only two bits exist here, so invalidate-all is 0x2 rather than 0x4.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 138 is the only variable accepted and is treated as the title; the Integer is unboxed
        // on the way into setTitle.
        if (138 == variableId) {
            setTitle((Integer) variable);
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
            // OR keeps a pending invalidate-all bit, so an early setTitle still lets the first
            // pass run in full.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setTitle during the pass request a second
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int title = this.title;
        // Mask 0x3 covers both bits; for example, after setTitle alone the flags are 0x1 and the
        // text is written again.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextView.setText with an int treats the value as a string resource id, so the title
            // must name a string resource.
            this.titleTv.setText(title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
