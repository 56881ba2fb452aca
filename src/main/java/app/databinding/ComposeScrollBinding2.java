/*
 * Concrete binding for a layout with a title, a ComposeView and a NestedScrollView, none of which
 * take bound data. It only locates the views, hands three of them to the superclass, and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. executeBindings just clears the flags, so
 * hasPendingBindings becomes false after the first pass and after every later invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ComposeScrollBinding2 extends ComposeScrollBinding {

    /**
     * Gives the title, the Compose content and the scroll view slots 1 to 3 by id; slot 0 is the
     * tagged root.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(ResourceIds.composeTitle, 1);
        VIEW_INDEXES.put(ResourceIds.composeContent, 2);
        VIEW_INDEXES.put(ResourceIds.composeScroll, 3);
    }

    public ComposeScrollBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    private ComposeScrollBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound.
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (androidx.compose.ui.platform.ComposeView) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the bit is what makes the next pass run and then report no pending bindings.
            dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no outside change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags under the lock is what ends
        // hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
