/*
 * Concrete settings row binding that keeps one bit per bindable value in mDirtyFlags and writes
 * only changed values into the views. Each setter stores its value, sets its bit, notifies
 * observers with the matching property id and requests a rebind. executeBindings then copies and
 * clears the flags under the lock and updates each view whose own bit, or the shared
 * invalidate-all bit 0x20, is set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSettingWithButtonBindingImpl extends ViewSettingWithButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSettingWithButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSettingWithButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 4 to description, 2 to option, 3 to button text and 1 to
        // title, with slot 0 holding the root LinearLayout.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewSettingWithButtonDescription.setTag(null);
        this.viewSettingWithButtonOption.setTag(null);
        this.viewSettingWithButtonText.setTag(null);
        this.viewSettingWithButtonTitle.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value with 0x20, so the first pass sets
        // every view from the still-null fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter owns 0x20, and every check in executeBindings includes it, so a full
                // invalidation refreshes all five bindings.
                mDirtyFlags = 0x20L;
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
        // Each branch matches the id that the matching setter passes to notifyPropertyChanged,
        // such as 138 for title. An unknown id returns false and stores nothing, and a value of
        // the wrong type throws ClassCastException.
        if (138 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (77 == variableId) {
            setOption((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            // The bits per value are title 0x1, listener 0x2, description 0x4, button text 0x8 and
            // option 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable String option) {
        this.option = option;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(138);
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
            // Copying and zeroing inside the lock means a setter that runs during this pass sets a
            // fresh bit, and a later pass applies that change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        android.view.View.OnClickListener listener = this.listener;
        java.lang.String description = this.description;
        java.lang.String buttonText = this.buttonText;
        java.lang.String option = this.option;
        // For example, after only setDescription the copy is 0x4, so 0x24 matches and the
        // description updates, while 0x30, 0x28, 0x22 and 0x21 all fail.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewSettingWithButtonDescription, description);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewSettingWithButtonOption, option);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewSettingWithButtonText, buttonText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The button text view gets its click listener through the onSafeClick adapter, and
            // only when the listener bit or 0x20 is set.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.viewSettingWithButtonText, listener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewSettingWithButtonTitle, title);
        }
    }
}
