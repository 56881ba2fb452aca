/*
 * Maps two flags onto visibility: showPlayServicesError drives the text view, and the negation of
 * loading drives the map image. setLoading sets dirty bit 0x1, setShowPlayServicesError sets 0x2,
 * and invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock and
 * updates only the views whose mask matches, so changing one flag leaves the other view as it was.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentAvailabilityOtherStoresStaticBindingImpl extends FragmentAvailabilityOtherStoresStaticBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAvailabilityOtherStoresStaticBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three mapped views: the root at index 0, the text view at 1 and the map image
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityOtherStoresStaticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.activityAvailabilityPlayServicesOutdated.setTag(null);
        this.imageViewAvailabilityMap.setTag(null);
        // The root is not a base-class field, so it is taken from the array here.
        android.widget.LinearLayout _tmpl_toolBarFragmentAvailabilityRoot0 = (android.widget.LinearLayout) bindings[0];
        mboundView0 = _tmpl_toolBarFragmentAvailabilityRoot0;
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 so both views get values on the first pass even if neither setter runs. Both
        // masks include 0x4.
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
        // Id 57 sets loading and id 124 sets the error flag, and other ids return false. Both
        // casts unbox, so a null value throws.
        if (57 == variableId) {
            setLoading((boolean) variable);
        }
        else if (124 == variableId) {
            setShowPlayServicesError((boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        // The views change later, in executeBindings, not in this call.
        super.requestRebind();
    }
    @Override
    public void setShowPlayServicesError(boolean ShowPlayServicesError) {
        this.showPlayServicesError = ShowPlayServicesError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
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
            // Taking and clearing the flags together means that bits set during this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        boolean showPlayServicesError = this.showPlayServicesError;
        boolean _tmploadingNot = false;

        // _tmploadingNot stays false when neither bit 0x1 nor 0x4 is set. In that case the image
        // update below is skipped as well, because it uses the same mask.
        if ((dirtyFlags & 0x5L) != 0) {
            _tmploadingNot = !loading;
        }

        // Mask 0x6 covers the error flag (0x2) and a full invalidation (0x4). For example,
        // setShowPlayServicesError(true) alone leaves flags 0x2. Since 0x2 & 0x6 is nonzero, the
        // text view gets true, and since 0x2 & 0x5 is zero, the image is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            GenericBindingAdapter.isVisible(this.activityAvailabilityPlayServicesOutdated, showPlayServicesError);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            GenericBindingAdapter.isVisible(this.imageViewAvailabilityMap, _tmploadingNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
