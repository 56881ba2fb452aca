/*
 * Binds a ConstraintLayout row whose single text view is found by ID into slot 1 of a two-slot
 * bindings array, with the root in slot 0. setItem only keeps the LoadingViewModel for the base
 * type, and executeBindings writes no view and just clears the dirty bits, so this binding never
 * sets text on that view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import loading.LoadingViewModel;
import res.Ids;

public class ConstraintRowBinding extends ConstraintRowBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;

    static {
        sViewsWithIds.put(Ids.constraintRowText, 1);
    }

    public ConstraintRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ConstraintRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TypeFacedTextView, so a layout where the view with that ID has another
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[1]);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(LoadingViewModel item) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads the
        // item.
        this.item = item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
