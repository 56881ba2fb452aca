/*
 * Binds four strings and a sync callback onto a connection status row. Each setter stores its
 * value, sets one dirty bit and requests a rebind, and executeBindings later writes only the
 * changed strings into their text views. The bits in mDirtyFlags are the state shared by the
 * setters, invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes
 * it under the instance lock. A click on actionView goes through PositionClickListener to
 * onItemClick, which forwards it to whatever SyncListener is current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.ConnectionStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ConnectionStatusItemBinding extends ConnectionStatusBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Maps a layout view id to its slot in the bindings array; the label view found here lands in
     * slot 6 and is handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.connection_status_label, 6);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TypeFacedTextView titleView;
    @NonNull
    private final TypeFacedTextView subtitleView;
    @NonNull
    private final TypeFacedTextView priceView;
    @NonNull
    private final TypeFacedTextView labelView;
    @NonNull
    private final TypeFacedTextView actionView;

    /**
     * Built once in the constructor with position 1, and attached to actionView only when bit 0x20
     * is set, which is the bit invalidateAll writes.
     */
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 connectionTitle, 0x2 connectionAction, 0x4 connectionState, 0x8
     * connectionMessage, 0x10 connectionSubtitle, 0x20 full rebind. The constructor's call to
     * invalidateAll replaces the starting value of -1 with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ConnectionStatusItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 7-slot array: slots 0 to 5 hold the row's bound views and slot 6 the
        // view found through VIEW_IDS.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private ConnectionStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable is watched and onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[6]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TypeFacedTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TypeFacedTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (TypeFacedTextView) bindings[3];
        this.priceView.setTag(null);
        this.labelView = (TypeFacedTextView) bindings[4];
        this.labelView.setTag(null);
        this.actionView = (TypeFacedTextView) bindings[5];
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Queues the first full bind, which sets every text view and installs the click listener.
        invalidateAll();
    }

    /**
     * Stores into connectionMessage, which executeBindings writes to priceView. Example: after
     * only this setter, dirtyFlags is 0x8; 0x8 & 0x28 is non-zero while 0x8 & 0x21 is zero, so
     * priceView changes and titleView is left alone.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.connectionMessage = title;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a value set during a rebind is picked up by the next pass instead of being
        // lost.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores into connectionSubtitle; bit 0x10 makes executeBindings refresh subtitleView.
     */
    @Override
    public void setSubtitle(@Nullable String title) {
        this.connectionSubtitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores into connectionAction; bit 0x2 makes executeBindings refresh labelView.
     */
    @Override
    public void setMessage(@Nullable String message) {
        this.connectionAction = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x1 makes executeBindings refresh titleView.
     */
    @Override
    public void setConnectionTitle(@Nullable String connectionTitle) {
        this.connectionTitle = connectionTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * No branch of executeBindings tests bit 0x4, since no view shows the listener; onItemClick
     * reads the field at click time, so a new listener takes effect on the next click without a
     * rebind.
     */
    @Override
    public void setConnectionState(@Nullable ConnectionStatusFragment.SyncListener connectionState) {
        this.connectionState = connectionState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Position and view are ignored; with a null connectionState the click does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        if(connectionState != null)
            connectionState.onSyncRequested();
    }

    /**
     * Returns false for every id, since this binding observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one locked step; a setter that runs after this sets bits
        // for a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot, so each branch writes the newest value even if
        // it changed after its bit was cleared.
        String dataTitle = this.connectionTitle;
        String dataMessage = this.connectionAction;
        String dataSubtitle = this.connectionMessage;
        String dataTitle2 = this.connectionSubtitle;

        // Every text branch also tests 0x20, so a full rebind rewrites all four text views.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(titleView, dataTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, dataTitle2);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(priceView, dataSubtitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(labelView, dataMessage);
        }
        // Only a full rebind reattaches the debounced listener; changes to the text values leave
        // it in place.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewClickKt.setDebouncedClickListener(actionView,clickListener);
        }
    }

    /**
     * True while any bit, including the full-rebind bit, remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone reaches every branch in executeBindings, so bits
            // set earlier are not needed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
