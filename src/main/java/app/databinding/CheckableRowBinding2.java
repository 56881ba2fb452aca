/*
 * Binds a list row with a status icon: the icon's visibility is driven by the inverse of the
 * selected flag, and a debounced click on the icon asks the current availability callbacks to open
 * the interactive map. Setters store a value, set a dirty bit and request a rebind. The bits are 0
 * for selected, 1 for availability and 2 for full invalidation. executeBindings later takes the
 * bits under the lock and updates only the views they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import com.galneto.retail.dravavex.availability.MapFragment;

public class CheckableRowBinding2 extends AvailabilityItemBinding3 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @Nullable
    private final View.OnClickListener clickListener;

    // Pending rebind bits; -1 marks everything dirty before the first bind.
    private long dirtyFlags = -1L;

    public CheckableRowBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects the root's two bound views into a two-slot array, the root layout
        // and then the status icon, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private CheckableRowBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @Nullable final Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1]);
        layoutRoot.setTag(null);
        statusIcon.setTag(null);
        setRootTag(root);
        // The listener gets this binding as its ItemClickCallback. Because it is final, it only
        // needs attaching once, which executeBindings does on the full-invalidation bit.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Flags are read and cleared under the lock, so a setter that runs during the bind sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final boolean selected = mSelected;
        boolean selectedBoolean = false;
        // Mask 5 covers selected and full invalidation. For example, mSelected true gives false
        // here, so the icon's visibility call receives false.
        if ((dirtyFlags & ((1L << 2L) | (1L << 0L))) != 0) {
            selectedBoolean = !selected;
        }

        if ((dirtyFlags & ((1L << 2L) | (1L << 0L))) != 0) {
            ViewBindings.setVisibleIf(statusIcon, selectedBoolean);
        }
        // Availability bit 1 triggers no view work because onItemClick reads mAvailability at
        // click time.
        if ((dirtyFlags & (1L << 2L)) != 0) {
            ViewClickKt.setDebouncedClickListener(statusIcon, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setAvailability(@Nullable final MapFragment.MapCallbacks nullable) {
        this.mAvailability = nullable;
        synchronized (this) {
            dirtyFlags |= 1L << 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSelected(final boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            dirtyFlags |= 1L << 0L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int position, @NonNull final View v) {
        final MapFragment.MapCallbacks availability = mAvailability;
        // Until setAvailability is called, a click does nothing.
        if (availability != null) {
            availability.openInteractiveMap();
        }
    }
}
