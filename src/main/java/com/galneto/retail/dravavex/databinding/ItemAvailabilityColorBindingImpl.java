/*
 * Implements the color row binding. color becomes the text of availabilityItemSizeTv, and a click
 * on the root LinearLayout hands gtin to the callback's onOtherColorClicked. Setters OR a bit into
 * mDirtyFlags and request a rebind; executeBindings clears the bits under the lock and updates
 * only the views whose bits are set. gtin and callback change no view: they are read only when the
 * click arrives, so their bits match no mask.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAvailabilityColorBindingImpl extends ItemAvailabilityColorBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAvailabilityColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: slot 0 is the root layout and slot 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAvailabilityColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.availabilityItemSizeTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, so the first executeBindings, triggered by the
        // invalidate-all bit, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (39 == variableId) {
            setGtin((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract) variable);
        }
        else if (20 == variableId) {
            setColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGtin(@Nullable java.lang.String Gtin) {
        this.mGtin = Gtin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setColor(@Nullable java.lang.String Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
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
        java.lang.String color = mColor;

        // 0xc is color (0x4) or invalidate-all (0x8). Example: setGtin leaves only 0x1, and 0x1 &
        // 0xc is 0, so the text is not reset.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityItemSizeTv, color);
        }
        // Only invalidate-all attaches the listener; since the listener reads the fields when
        // clicked, later setter calls need no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time, so the latest gtin and callback are used; gtin may be
        // null and is passed as is.
        java.lang.String gtin = mGtin;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract callback = mCallback;



        // A null callback makes the click a no-op.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onOtherColorClicked(gtin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: gtin
        0x2L: callback
        0x4L: color
        0x8L: invalidate all
    flag mapping end*/
}
