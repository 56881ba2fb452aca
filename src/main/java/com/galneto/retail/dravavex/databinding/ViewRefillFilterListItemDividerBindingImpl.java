/*
 * Connects the refill filter item's checkbox to an OnRefillFilterClickedListener. setCallback and
 * invalidateAll set dirty bits and request a rebind. executeBindings attaches mCallback9 to the
 * checkbox through SafeOnClickBindingAdapterKt.onSafeClick on a full bind. A click then reaches
 * _internalCallbackOnClick, which forwards it to whatever listener is stored at that moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.refill.OnRefillFilterClickedListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ViewRefillFilterListItemDividerBindingImpl extends ViewRefillFilterListItemDividerBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider, found by id, goes into slot 2. The checkbox is in slot 1 and the root is in
        // slot 0, which gives the array size of 3.
        sViewsWithIds.put(R.id.view_refill_list_item_divider, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ViewRefillFilterListItemDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRefillFilterListItemDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the library used to find the root and the checkbox.
        this.viewRefillFilterCb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything and bit 0x1 means the callback changed. Setting
                // the field outright drops 0x1, which 0x2 already covers.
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
        // 14 is the same id that setCallback reports through notifyPropertyChanged. Any other id
        // is ignored and makes the method return false.
        if (14 == variableId) {
            setCallback((OnRefillFilterClickedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable OnRefillFilterClickedListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full invalidate. A change that only sets 0x1 through
        // setCallback binds nothing, because the click handler reads this.callback when it fires,
        // so a new listener takes effect without rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.viewRefillFilterCb, mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        OnRefillFilterClickedListener callback = this.callback;

        // Clicks that arrive while no listener is set do nothing. The listener is called with no
        // arguments, so neither the checkbox nor its checked state is passed on.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onRefillFilterClicked();
        }
    }
}
