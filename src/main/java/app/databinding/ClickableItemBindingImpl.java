/*
 * Implements the ContentBinding3 binding for a clickable row: it finds the row views, wires a
 * debounced click listener onto the title view, and forwards clicks to whatever OnClickListener is
 * currently set. mDirtyFlags records what changed. Setters and invalidateAll set bits and request
 * a rebind, and executeBindings later takes and clears those bits under the object lock. The click
 * path reads clickListener at click time, so replacing the listener needs no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.PositionClickListener;

public class ClickableItemBindingImpl extends ContentBinding3 implements PositionClickListener.ItemClickCallback {

    /**
     * The detailText view has no binding tag, so it is mapped by id to slot 2 of the array built
     * by mapBindings. Slots 0 and 1 hold the tagged root and title view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.detailText, 2);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ClickableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ClickableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] and bindings[2] become the superclass's title and detail views, and
        // bindings[0] becomes the root layout.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Resets the tags that mapBindings used to locate these views; setRootTag then links the
        // root back to this binding.
        this.titleView.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 1);
        // The callback above is created once and reports id 1 to onItemClick. invalidateAll marks
        // the binding dirty so the first pass attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, not 0x1. executeBindings acts on 0x2 alone, so this bit is
                // enough to reattach the listener.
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 records the listener change, but executeBindings ignores it. The new
            // listener takes effect because onItemClick reads the field on each click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks under this property's id before scheduling the
        // rebind.
        notifyPropertyChanged(94);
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
        // True only after invalidateAll, so the debounced listener is installed on the first
        // binding pass and not again when the listener changes.
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.titleView, mCallback6);
        }
    }
    // callback impls
    // callback6
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // The position argument is ignored, and a null clickListener turns the click into a no-op.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
