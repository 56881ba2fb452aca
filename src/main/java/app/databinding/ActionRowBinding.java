/*
 * Binds a row whose container, Compose view and two text views come from the inflated tree, and
 * turns a debounced click on the container into a refresh call on the view model. setCallbacks
 * sets a bit in mDirtyFlags and asks for a rebind; executeBindings later copies and clears those
 * bits under the same lock. The click listener is attached only on a full invalidation (bit 2),
 * which the constructor triggers. The click handler reads the callbacks field when it fires, so
 * swapping callbacks needs no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import res.Ids;
import teamcount2.TeamCountViewModel;

public class ActionRowBinding extends ActionRowBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * Maps three view IDs to slots 2, 3 and 4 of the five-slot bindings array; slots 0 and 1 are
     * filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(Ids.actionRowLabel, 2);
        sViewsWithIds.put(Ids.actionRowCompose, 3);
        sViewsWithIds.put(Ids.actionRowContainer, 4);
    }

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (ComposeView) bindings[3],
                (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1]);
        container.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setCallbacks(TeamCountViewModel callbacks) {
        this.callbacks = callbacks;
        synchronized (this) {
            // Bit 1 records a callbacks change, and executeBindings only clears it, because
            // onItemClick reads the field at click time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        TeamCountViewModel callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only a full invalidation carries bit 2, so the listener is attached once per
        // invalidateAll rather than on every callbacks change.
        if ((dirtyFlags & 2L) != 0L) {
            ViewClickKt.setDebouncedClickListener(container, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
