/*
 * Binds a layout that shows two TypeFacedTextView views and has no variables, so binding only
 * clears pending state. The constructor finds both texts by id and hands them to the superclass.
 * It then requests one pass, which executeBindings completes by resetting the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class TextPairBinding3 extends DualTextBinding {

    /**
     * Both text views are located by id, into slots 1 and 2; slot 0 is the root.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    static {
        viewIndexes.put(AppIds.ResourceIds.textPairFirst, 1);
        viewIndexes.put(AppIds.ResourceIds.textPairSecond, 2);
    }
    public TextPairBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots in total: the root plus the two text views mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private TextPairBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the superclass parameter order; swapping them
        // would put each text view in the other's field.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit used; hasPendingBindings reports true from here until
            // executeBindings clears it.
            dirtyFlags = 0b1L;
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
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the pending flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
