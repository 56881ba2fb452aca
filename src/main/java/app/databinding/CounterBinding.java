/*
 * Binds a count and an enabled flag to a counter row: the count goes into a text view, and the
 * divider is shown only while the row is disabled. Each setter stores its value, sets a dirty bit
 * and asks for a rebind. executeBindings then clears the bits under the lock and updates only the
 * views whose inputs changed. Bit 1 is the count, bit 2 is the enabled state, and bit 4 is a full
 * refresh set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.list.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class CounterBinding extends BaseCounterBinding {

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View divider;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 4.
     */
    private long dirtyFlags = -1L;

    public CounterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView)bindings[2]);
        this.countText.setTag(null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.divider = (View)bindings[1];
        this.divider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabledState(Boolean enabledState) {
        this.enabledState = enabledState;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags inside one lock, so a setter that runs during the pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer count = this.count;
        Boolean enabledState = this.enabledState;
        int countInt = 0;
        boolean disabledState = false;
        // Mask 5 is the count bit plus the full-refresh bit, so the text changes only when the
        // count was set or everything was invalidated.
        if ((5L & dirtyFlags) != 0L) {
            countInt = ViewDataBinding.safeUnbox(count);
        }

        if ((6L & dirtyFlags) != 0L) {
            // A null enabledState unboxes to false, so disabledState becomes true and the divider
            // is shown; an enabledState of true gives false and hides it.
            disabledState = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(enabledState));
        }

        if ((5L & dirtyFlags) != 0L) {
            // The value is handed to setText(int), so it is read as a string resource id
            this.countText.setText(countInt);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindings.setVisibleIf(this.divider, disabledState);
        }

    }
}
