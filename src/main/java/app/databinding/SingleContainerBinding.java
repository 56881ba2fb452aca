/*
 * Binds a layout whose only mapped view is a root LinearLayout and which has no variables to set.
 * The dirty-flag bookkeeping is kept, so hasPendingBindings reports true until the first
 * executeBindings clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleContainerBinding extends ItemLinearBinding  {

    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags;

    public SingleContainerBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so bindings[0] holds the tagged root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private SingleContainerBinding(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 0, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it marks the one pending pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the pending state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
