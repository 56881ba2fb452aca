/*
 * Concrete binding for move_load_fragment that captures the root, title and fragment container and
 * keeps a LoadingViewModel reference. The layout binds no expressions, so no LiveData is observed,
 * setViewModel triggers nothing, and executeBindings only clears the flag that invalidateAll
 * raised.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class MoveLoadFragmentBindingImpl extends MoveLoadFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the array mapBindings fills: 1 for the title and 2 for the container,
        // with slot 0 the root, hence the array size of 3 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_title_tv, 1);
        sViewsWithIds.put(R.id.fragment_loading_widget, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout
            mboundView0;

    public MoveLoadFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MoveLoadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; slots 2 and 1 go in the order the base
        // constructor declares its views.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag links the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses; once set, hasPendingBindings reports true
                // until executeBindings zeroes it.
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
        // Variable ID 142 is the only one accepted, as the view model; any other ID returns false
        // and leaves state unchanged.
        if (142 == variableId) {
            setViewModel((loading.LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable loading.LoadingViewModel ViewModel) {
        // Stores the reference only: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
