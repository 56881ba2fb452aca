/*
 * Concrete binding for the pickups load fragment layout that maps the root ConstraintLayout, the
 * title text and the loading-widget container, and holds a LoadViewModel. No expression reads the
 * model, so setViewModel only stores it and executeBindings only resets the dirty flags. The flag
 * bookkeeping still makes hasPendingBindings report a pending pass until the first rebind runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.pickups.load.LoadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class PickupsLoadFragmentBindingImpl extends PickupsLoadFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are slot indexes in the bindings array: the title lands in slot 1 and the
        // loading widget in slot 2, which is the order the constructor passes them up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_title_tv, 1);
        sViewsWithIds.put(R.id.fragment_loading_widget, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PickupsLoadFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root at index 0 and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PickupsLoadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        // The root is kept privately; clearing its tag and then calling setRootTag mark it as
        // owned by this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // data binding variable id of viewModel
        if (142 == variableId) {
            // A value of another type throws ClassCastException; any id other than 142 returns
            // false and changes nothing.
            setViewModel((com.galneto.retail.dravavex.pickups.load.LoadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested, so this
        // call refreshes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Whatever bits are set, including 0x1 for the model, the pass just zeroes them
            // because no view depends on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
