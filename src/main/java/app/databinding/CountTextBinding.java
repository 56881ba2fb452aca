/*
 * Binds a nullable Integer count onto the inherited label of a layout whose root is a
 * LinearLayout. setCount and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock. It updates the label
 * only if bit 0x1 (a count was set) or bit 0x2 (a full refresh) is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class CountTextBinding extends QuantityBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    // value fields
    private long mDirtyFlags = -1L;

    public CountTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CountTextBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // mapBindings filled a two-slot array: slot 0 is the root layout and slot 1 is the label
        // handed to the superclass.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[1]);

        this.root = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.root.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // count
        Integer count = this.count;
        // unbox count
        int countInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null count into 0, so clearing the count does not throw on
            // unboxing.
            countInt = safeUnbox(count);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.label.setText(countInt);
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
            // Bit 2 alone marks a full refresh. The 0x3 mask in executeBindings includes it, so
            // the label is rebound even if setCount was never called.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to react
        // to.
        return false;
    }
}
