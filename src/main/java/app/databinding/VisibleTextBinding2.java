/*
 * Binds the inherited boolean visible to the visibility of a layout whose root is itself the text
 * view, so the bindings array has a single slot. executeBindings passes the field to
 * ViewBindings.setVisibleIf when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindings.list.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class VisibleTextBinding2 extends TextViewBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // value fields
    private long mDirtyFlags = -1L;

    public VisibleTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private VisibleTextBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[0]);

        // The text view doubles as the root in slot 0, so its tag is cleared here and setRootTag
        // is then applied to the same view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // visible
        boolean visible = this.visible;


        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindings.setVisibleIf(this.textView, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the 0x3 mask, so a full refresh reapplies visibility using
            // whatever the field holds at that moment, which is false by default.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
