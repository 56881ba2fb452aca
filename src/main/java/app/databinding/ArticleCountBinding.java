/*
 * Binds a ConstraintLayout and two text views to an OffsiteSubLocation held in callbacks.
 * setCallbacks stores the object, sets dirty bit 0x1 and requests a rebind; the library then calls
 * executeBindings, which puts getName into labelText and getTitleResId into countText. mDirtyFlags
 * is shared between the setters and the binding pass under the instance lock, and bit 0x2 marks a
 * full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArticleCountBinding extends ArticleCountBindingBase  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id alone, so every view in the bindings array comes from a layout
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ArticleCountBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the layout: slot 0 is the root, and slots 1
        // and 2 go to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ArticleCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // Clears the layout binding tags now that the views are held in fields.
        this.countText.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them; 0x2 alone is enough because
            // executeBindings tests the mask 0x3, which covers it.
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
    public void setCallbacks(@Nullable ui.LocationModels.OffsiteSubLocation Callbacks) {
        this.callbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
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
            // Reads and clears the flags under the lock, so a setter call during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // callbacks
        ui.LocationModels.OffsiteSubLocation callbacks = this.callbacks;
        int callbacksTitleResId = 0;
        java.lang.String callbacksName = null;

        // With null callbacks the defaults stay: name null and resource id 0.
        if ((dirtyFlags & 0x3L) != 0 && callbacks != null) {
            callbacksTitleResId = callbacks.getTitleResId();
            callbacksName = callbacks.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, callbacksName);
            // TextView.setText(int) cannot resolve resource id 0, so 0 clears the text instead;
            // after setCallbacks(null), for example, both views end up empty.
            if (callbacksTitleResId != 0) {
                this.countText.setText(callbacksTitleResId);
            } else {
                this.countText.setText((java.lang.CharSequence) null);
            }
        }
    }
}
