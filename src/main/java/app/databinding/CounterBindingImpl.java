/*
 * Binds a Counter to a layout holding a ComposeView and a text view. setCounter stores the model
 * in C, marks dirty bit 0 and asks for a rebind. executeBindings later copies the counter's label
 * value into text view B. The dirty bits live in mDirtyFlags under synchronized(this).
 * executeBindings takes and clears them in one step, so setter calls made during a pass are kept
 * for the next one. The ComposeView is mapped, but no value is bound to it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.counter.Counter;
import app.resources.ResourceIds;

public class CounterBindingImpl extends CounterBaseBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    // bit 0: counter, bit 1: full rebind
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.composeContent, 2);
    }

    public CounterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the text view,
        // and slot 2 the compose view found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[2], (TypeFacedTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags the layout put on these views.
        this.rootLayout.setTag(null);
        this.B.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit alone and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void setCounter(Counter counter) {
        this.C = counter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks with this variable's id before requesting the rebind.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int count = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Counter counter = this.C;
        // Mask 3 covers bit 0 (new counter) and bit 1 (full rebind). For example, dirtyFlags 0x2
        // gives 2, so the text is set.
        long bindingExpr = dirtyFlags & 3L;
        if (bindingExpr != 0 && counter != null) {
            // count stays 0 when no counter is set.
            count = counter.getLabelRes();
        }
        if (bindingExpr != 0) {
            // The int from getLabelRes goes to the int overload of setText, not a string overload.
            this.B.setText(count);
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
            // Assigns rather than ORs, so a pending counter bit is folded into the full rebind,
            // which already covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bean, int dataBindingOffset) {
        // Local field count is 0, so no observable field is registered and no field change dirties
        // this binding.
        return false;
    }
}
