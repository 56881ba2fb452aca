/*
 * Binds a list header row: a title value goes into the text view, and a nullable flag shows or
 * hides the top divider view. Setters store a variable, set its bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose bits are set. Bit 0x1 is the title, 0x2 the divider flag and 0x4 a full refresh, so
 * every check also includes 0x4.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class WidgetPrepareListitemHeaderBindingImpl extends WidgetPrepareListitemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    /**
     * Starts with every bit set so a binding is pending from construction; invalidateAll in the
     * constructor then narrows it to the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public WidgetPrepareListitemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into three slots: 0 the root layout, 1 the divider view, 2 the
        // title text view. No view is looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetPrepareListitemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[2]
            );
        this.articleHeaderBarcode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding, so a later lookup on the root returns this
        // instance.
        setRootTag(root);
        // Schedules the first full bind so both views reflect the still-null variables.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes zero observable fields, so no field can ever report a change here.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 138 goes to setTitle and 42 to setHideTopDivider; any other id returns false so
            // the caller knows this layout lacks that variable, and a value of the wrong type
            // fails the cast.
            if (138 == variableId) {
                setTitle((Integer) variable);
            }
            else if (42 == variableId) {
                setHideTopDivider((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable Integer Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first; the views change only later, when the requested rebind
        // runs, not inside this setter.
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setHideTopDivider(@Nullable Boolean HideTopDivider) {
        this.mHideTopDivider = HideTopDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter racing with this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer title = mTitle;
        java.lang.Boolean hideTopDivider1 = mHideTopDivider;
        int titleInt = 0;
        boolean hideTopDivider = false;

        // Example: after only setTitle the bits are 0x1, so 0x1 & 0x5 is nonzero and the text
        // updates, while 0x1 & 0x6 is zero and the divider is left alone; a null title unboxes to
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read safeUnbox(title)
                    titleInt = ViewDataBinding.safeUnbox(title);
        }
        // The local hideTopDivider holds the inverse of mHideTopDivider, and a null flag unboxes
        // to false, so a null flag yields true.
        if ((dirtyFlags & 0x6L) != 0) {
                    // the divider is visible unless hideTopDivider is set
                    hideTopDivider = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hideTopDivider1));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.articleHeaderBarcode.setText(titleInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives the inverted value, so true whenever mHideTopDivider is null or false.
            GenericBindingAdapter.isVisible(this.mboundView1, hideTopDivider);
        }
    }
}
