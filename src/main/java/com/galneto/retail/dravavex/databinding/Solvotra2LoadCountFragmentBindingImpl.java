/*
 * Implements the load count screen binding, whose only work is the title. When the 0x2 flag from
 * invalidateAll is pending, executeBindings asks FilterBuilderModule.INSTANCE whether an instance
 * exists and picks one of two string resources for loadTitleTv. setViewModel just stores the
 * reference. The title is therefore recomputed only after invalidateAll, not when the view model
 * or the module's state changes.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class Solvotra2LoadCountFragmentBindingImpl extends Solvotra2LoadCountFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Solvotra2LoadCountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Solvotra2LoadCountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.loadTitleTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs the first title pass.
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
            setViewModel((com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, since executeBindings never reads the view
        // model.
        this.viewModel = ViewModel;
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
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass schedule another one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // read FilterBuilderModule.INSTANCE.hasInstance()
            if (com.galneto.retail.domain.filterbuilder.FilterBuilderModule.INSTANCE.hasInstance()) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // partial count title while a filter builder is active, lobby title otherwise
            int titleRes;
            if (com.galneto.retail.domain.filterbuilder.FilterBuilderModule.INSTANCE.hasInstance()) {
                titleRes = R.string.settings_functionality_menu_partialcount;
            } else {
                titleRes = R.string.count_lobby_header_title;
            }
            // The string is resolved through the text view's own Resources, so it follows that
            // view's configuration; TextViewBindingAdapter.setText skips the update when the text
            // is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadTitleTv, this.loadTitleTv.getResources().getString(titleRes));
        }
    }
}
