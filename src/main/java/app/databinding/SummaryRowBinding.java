/*
 * Concrete binding for a row with two text views and no bound variables. The constructor maps the
 * views and sets one pending flag, and executeBindings only clears that flag, so no view is ever
 * written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import resources.Ids;

public class SummaryRowBinding extends TwoTextBinding  {

    /**
     * Maps the two text ids to slots 1 and 2 of the three-slot array; slot 0 is the root.
     */
    private static final SparseIntArray rowIds;
    static
    {
        rowIds = new SparseIntArray();
        rowIds.put(Ids.summaryRowText, 1);
        rowIds.put(Ids.summaryRowTitle, 2);
    }

    private final ConstraintLayout root;

    private long pendingFlags = -1L;

    public SummaryRowBinding(
            DataBindingComponent component,
            View root
    ) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, rowIds));
    }

    private SummaryRowBinding(
            DataBindingComponent component,
            View root,
            Object[] rows
    ) {
        // Index 0 means no observed fields, which is why onFieldChange always returns false. Slot
        // 2 is passed as the first text view and slot 1 as the second.
        super(component, root, 0, (TypeFacedTextView) rows[2], (TypeFacedTextView) rows[1]);

        this.root = (ConstraintLayout) rows[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            pendingFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (pendingFlags != 0);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
