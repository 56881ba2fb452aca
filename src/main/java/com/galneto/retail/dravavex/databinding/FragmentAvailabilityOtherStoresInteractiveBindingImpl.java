/*
 * Hides the map button while loading and sends its clicks to the current MapCallbacks. setLoading
 * sets dirty bit 0x1, setCallback sets 0x2, and each schedules a rebind. invalidateAll sets 0x4,
 * which is the only bit that attaches the click listener. executeBindings clears the flags under
 * the lock and applies only what their bits call for. A tap goes through _internalCallbackOnClick,
 * which reads the callback field when the user taps.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentAvailabilityOtherStoresInteractiveBindingImpl extends FragmentAvailabilityOtherStoresInteractiveBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentAvailabilityOtherStoresInteractiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds two mapped views: the container at index 0 and the map button at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityOtherStoresInteractiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.fragmentAvailabilityThisStoreRl.setTag(null);
        this.fragmentAvailibilityOpenMapButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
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
        // Id 57 sets loading and id 14 sets the callback. A null value for 57 throws when it is
        // unboxed, while a null callback is accepted.
        if (57 == variableId) {
            setLoading((boolean) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.availability.MapFragment.MapCallbacks) variable);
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
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.availability.MapFragment.MapCallbacks Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings, so setting the callback alone
            // changes no view. The new receiver is used on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
        boolean loading = this.loading;
        boolean _tmploadingNot = false;

        // Mask 0x5 joins loading (0x1) and full invalidation (0x4). For example, setLoading(true)
        // leaves flags 0x1, so the button receives false.
        if ((dirtyFlags & 0x5L) != 0) {
            _tmploadingNot = !loading;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            GenericBindingAdapter.isVisible(this.fragmentAvailibilityOpenMapButton, _tmploadingNot);
        }
        // Only a full invalidation carries 0x4. The listener is attached on the first pass and not
        // again after a loading or callback change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.fragmentAvailibilityOpenMapButton, mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.galneto.retail.dravavex.availability.MapFragment.MapCallbacks callback = this.callback;



        // The field is copied to a local first, so a setCallback(null) between the check and the
        // call cannot cause a null dereference. sourceId is not checked because only one listener
        // exists.
        callbackJavaLangObjectNull = (callback) != (null);
        // If no callback is set, the tap is dropped.
        if (callbackJavaLangObjectNull) {



            callback.openInteractiveMap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
