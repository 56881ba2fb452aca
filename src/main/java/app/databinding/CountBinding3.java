/*
 * Binds a nullable Integer count to a single text view. setCount and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * pushes the unboxed count to countView when bit 0x1 (count set) or bit 0x2 (full rebind) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class CountBinding3 extends CountBinding2 {

    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags;

    public CountBinding3(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, only the tagged text view is collected, as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private CountBinding3(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (TypeFacedTextView) bindings[0]);
        // All bits set, so hasPendingBindings reports true before invalidateAll narrows the flags
        // to 0x2.
        this.mDirtyFlags = -1;
        this.countView.setTag(null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        return false;
    }

    @Override
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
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
            // Clearing under the lock lets a setCount that arrives during this pass set fresh bits
            // for the next one.
            mDirtyFlags = 0;
        }

        Integer count = mCount;

        int countIntValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null count unboxes to 0, so setCount(null) sends 0 to setText.
            countIntValue = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.countView.setText(countIntValue);
        }
    }
}
