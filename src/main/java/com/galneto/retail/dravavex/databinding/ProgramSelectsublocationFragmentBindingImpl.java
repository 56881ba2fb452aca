/*
 * Binds the sub-location selection fragment layout through data binding. The public constructor
 * maps the inflated tree into a three-slot array, passes the two text views up to the base class,
 * stores this binding on the root and schedules a first bind. The only mutable state is
 * mDirtyFlags, read and written under the object's lock: invalidateAll sets it, hasPendingBindings
 * tests it, and executeBindings clears it without touching any view. The view model reaches the
 * class only through setVariable or setViewModel.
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
import menu.ProgramMenuViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ProgramSelectsublocationFragmentBindingImpl extends ProgramSelectsublocationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings: slot 0 is the root, title_tv goes to slot 1 and
        // subtitle_tv to slot 2, which is why the array length passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.subtitle_tv, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProgramSelectsublocationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgramSelectsublocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which matches
        // onFieldChange returning false; bindings[2] and bindings[1] are the subtitle_tv and
        // title_tv views mapped above.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null); 
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a bind as pending, and requestRebind schedules
                // executeBindings. Before the constructor's call the field holds all ones from its
                // initializer, and this call replaces that value.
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
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            // The cast throws ClassCastException if the id is 142 but the object is not a
            // ProgramMenuViewModel; any other id leaves the binding untouched and returns false.
            setViewModel((menu.ProgramMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable menu.ProgramMenuViewModel ViewModel) {
        // Only keeps the reference; executeBindings never reads it, so no view changes follow from
        // this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step: no view is written, and
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
