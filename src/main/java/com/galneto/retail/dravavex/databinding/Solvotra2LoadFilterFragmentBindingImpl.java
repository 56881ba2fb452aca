/*
 * Implements the load filter screen binding, which binds no expressions. It maps the layout so
 * loadTitleTv is reachable through the base class, and its binding pass only clears the dirty
 * flags. setViewModel stores the reference without requesting a rebind, and setVariable accepts
 * only the view model id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class Solvotra2LoadFilterFragmentBindingImpl extends Solvotra2LoadFilterFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps load_title_tv to slot 1 of the two-slot array, which the private constructor casts
        // to loadTitleTv.
        sViewsWithIds.put(R.id.load_title_tv, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll writes 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Solvotra2LoadFilterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Solvotra2LoadFilterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The pass this schedules has nothing to set, so after it runs hasPendingBindings returns
        // false.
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
        // 142: id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterViewModel) variable);
        }
        else {
            // Other ids return false so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterViewModel ViewModel) {
        // No dirty bit or rebind is needed because executeBindings does not use the view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only clear the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
