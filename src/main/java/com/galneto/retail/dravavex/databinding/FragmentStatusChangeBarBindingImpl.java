/*
 * Concrete binding for the status change bar that turns four values into view state. Each setter
 * stores its value, ORs one bit into mDirtyFlags, fires notifyPropertyChanged and requests a
 * rebind; executeBindings later takes and clears those bits under the object lock and touches only
 * the views whose inputs changed. The reader string is formatted into the connected label's text,
 * each show flag toggles one label through GenericBindingAdapter.isVisible, and the root
 * RelativeLayout becomes GONE when all three flags are false. invalidateAll sets bit 4, which
 * every mask in executeBindings includes, so a full pass rewrites all views.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentStatusChangeBarBindingImpl extends FragmentStatusChangeBarBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, laid out in the table at the end of the class; read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStatusChangeBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root RelativeLayout and 1 to 3 are the labels
        // passed to the superclass; there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStatusChangeBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.activityCountExpectedstockOutdatedtv.setTag(null);
        this.activityCountReaderConnected.setTag(null);
        this.activityCountReaderDisconnectedtv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the default values even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 alone is enough because 0x11, 0x12, 0x14, 0x18
                // and 0x1d all contain 0x10.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare. The boolean casts unbox, so a null
        // or non-Boolean value throws.
        if (123 == variableId) {
            setShowOutdated((boolean) variable);
        }
        else if (103 == variableId) {
            setReader((String) variable);
        }
        else if (118 == variableId) {
            setShowConnected((boolean) variable);
        }
        else if (120 == variableId) {
            setShowDisconnected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowOutdated(boolean ShowOutdated) {
        // The field is written before the dirty bit, so a pass that sees the bit also sees the new
        // value.
        this.showOutdated = ShowOutdated;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setReader(@Nullable String Reader) {
        this.reader = Reader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setShowConnected(boolean ShowConnected) {
        this.showConnected = ShowConnected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setShowDisconnected(boolean ShowDisconnected) {
        this.showDisconnected = ShowDisconnected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding was built with zero local observable fields, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showOutdated = this.showOutdated;
        java.lang.String reader = this.reader;
        boolean showConnected = this.showConnected;
        boolean showDisconnected = this.showDisconnected;
        boolean showDisconnectedShowConnectedOrShowOutdated = true;
        int rootVisibility = 0;
        // Formatted only when reader (bit 1) or a full invalidation (bit 4) is pending; the text
        // is used under the same mask below.
        java.lang.String readerConnectedText = (dirtyFlags & 0x12L) != 0
                ? this.activityCountReaderConnected.getResources().getString(R.string.menu_warninglabel_reader_connected, reader)
                : null;

        // Mask 0x1d covers bits 0, 2, 3 and 4, the show flags plus full invalidation; reader's bit
        // 1 is left out because it does not affect visibility. Bits 5 to 10 set in these blocks
        // only record intermediate results in the local copy and are not tested later.
        if ((dirtyFlags & 0x1dL) != 0) {
                if (showDisconnected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        boolean showDisconnectedOrShowConnected;
        if ((dirtyFlags & 0x1dL) != 0) {
                // Short-circuits on showDisconnected: with disconnected false and connected true
                // the result is true, and showOutdated is not consulted below.
                showDisconnectedOrShowConnected = showDisconnected ? true : showConnected;
                if (showDisconnectedOrShowConnected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        else {
                showDisconnectedOrShowConnected = false;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // showOutdated only decides when neither reader label is shown; with all three
                // flags false rootVisibility becomes GONE, otherwise it stays 0, which is
                // View.VISIBLE.
                if (!showDisconnectedOrShowConnected) {
                        showDisconnectedShowConnectedOrShowOutdated = showOutdated;
                }
                if (showDisconnectedShowConnectedOrShowOutdated) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // the whole bar is hidden when none of the labels is shown
                if (!showDisconnectedShowConnectedOrShowOutdated) {
                        rootVisibility = View.GONE;
                }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            GenericBindingAdapter.isVisible(this.activityCountExpectedstockOutdatedtv, showOutdated);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityCountReaderConnected, readerConnectedText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            GenericBindingAdapter.isVisible(this.activityCountReaderConnected, showConnected);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            GenericBindingAdapter.isVisible(this.activityCountReaderDisconnectedtv, showDisconnected);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Runs whenever any show flag changed, so the bar reappears once a flag turns true
            // again.
            this.mboundView0.setVisibility(rootVisibility);
        }
    }

    /* Dirty flags:
     * bit 0 = showOutdated
     * bit 1 = reader
     * bit 2 = showConnected
     * bit 3 = showDisconnected
     * bit 4 = invalidateAll()
     * bits 5/6 = showDisconnected || showConnected || showOutdated is false/true
     * bits 7/8 = showDisconnected || showConnected is false/true
     * bits 9/10 = showDisconnected is false/true
     */
}
