/*
 * Concrete binding for a single state text view inside a ConstraintLayout root. setState only
 * stores the TextState in mState. executeBindings writes nothing to the views and just clears the
 * flags, which ends hasPendingBindings after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import state.TextState;

public class SingleTextBinding2 extends SimpleTextBinding2 {

    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // The text view has an id but no binding expression, so it takes slot 1 by id; the root is
        // slot 0.
        VIEW_INDEXES.put(ResourceIds.stateText, 1);
    }

    public SingleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the tagged root and the id-only text view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_INDEXES));
    }

    private SingleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After this, hasPendingBindings is true until the next executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setState(TextState State) {
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is the pass's only effect.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
