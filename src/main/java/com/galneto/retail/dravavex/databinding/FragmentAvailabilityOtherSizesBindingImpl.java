/*
 * Turns the loading flag into visibility values for the progress bar and the list. setLoading
 * stores the value, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2 so that
 * everything is rebound. executeBindings later takes and clears the flags and passes the value to
 * both views. Reads and writes of mDirtyFlags in these methods sit inside synchronized(this), so a
 * setter and the binding pass see a consistent value.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentAvailabilityOtherSizesBindingImpl extends FragmentAvailabilityOtherSizesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentAvailabilityOtherSizesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views of the layout into an array in this order:
        // container, progress bar, list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityOtherSizesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the tags removes the markers that the library used to find these views.
        this.fragmentIdentifyOtherSizesLl.setTag(null);
        this.fragmentRefillLoadingProgress.setTag(null);
        this.recyclerViewAvailabilityOtherSizesList.setTag(null);
        setRootTag(root);
        // Marks the layout dirty so the first pass sets visibility even if setLoading is never
        // called. This replaces the all-ones starting value of mDirtyFlags with 0x2.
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
        // Only id 57 is accepted, and any other id returns false. The cast unboxes, so a null
        // value throws.
        if (57 == variableId) {
            setLoading((boolean) variable);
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
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        // The views change later, in executeBindings, not in this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step matters. A setter that runs during
            // this pass sets bits for the next pass, and those bits are not wiped out.
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        boolean _tmploadingNot = false;

        // Mask 0x3 covers both setLoading (0x1) and invalidateAll (0x2). For example, after
        // setLoading(true) the flags are 0x1 and 0x1 & 0x3 is nonzero, so the progress bar
        // receives true and the list receives false.
        if ((dirtyFlags & 0x3L) != 0) {
            _tmploadingNot = !loading;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            GenericBindingAdapter.isVisible(this.fragmentRefillLoadingProgress, loading);
            GenericBindingAdapter.isVisible(this.recyclerViewAvailabilityOtherSizesList, _tmploadingNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
