/*
 * Binds a layout with two labels inside a root layout but has no binding expressions. The title
 * model is stored, and executeBindings only clears the dirty flags. Both labels are found by id
 * and handed to the superclass, so that type owns them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import res.Ids;
import menu.select.MenuItemSelectViewModel;

public class LabelPairBinding extends TitleBinding5 {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // Slot 1 holds the first label and slot 2 the second. The superclass constructor receives
        // slot 2 before slot 1.
        VIEW_INDICES.put(Ids.labelPairFirst, 1);
        VIEW_INDICES.put(Ids.labelPairSecond, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LabelPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null, VIEW_INDICES));
    }

    private LabelPairBinding (DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void setTitle(@Nullable MenuItemSelectViewModel Title) {
        // Only stores the model. It sets no flag and requests no rebind, because nothing here
        // reads it.
        this.title = Title;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass just marks the binding clean, so hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = 0;
        }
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
