/*
 * Switches a list layout between a progress indicator and a RecyclerView, driven by one loading
 * flag. setLoading sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * applies both visibilities whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.list.ViewBindings;

public class ListProgressBinding2 extends ListProgressBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because all three views are reached through binding slots 0 to 2; none of them is
        // mapped by id alone.
        sViewsWithIds = null;
    }

    public ListProgressBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ListProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields because loading is a plain boolean, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.container.setTag(null);
        this.progressIndicator.setTag(null);
        this.recyclerListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.mLoading;
        // Example: loading true gives true for progressIndicator and false for recyclerListView;
        // whenever they are applied, the two views get opposite values.
        boolean notLoading = ((dirtyFlags & 0x3L) != 0) ? !loading : false;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setVisibleIf(this.progressIndicator, loading);
            ViewBindings.setVisibleIf(this.recyclerListView, notLoading);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x3, so the next pass applies both visibilities again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
}
