/*
 * Binding for the destroy label fragment layout that holds the root constraint layout and the
 * title text. It accepts a destroy view model but binds no value from it. Its dirty flags serve
 * only to report pending work until the first executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import destroy.DestroyViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DestroyKillLabelFragmentBinding extends TitleTextBinding3 {

    /**
     * Maps the title view's id to slot 1 of the array filled by mapBindings; slot 0 holds the
     * tagged root.
     */
    private static final SparseIntArray LABEL_KEYS = new SparseIntArray();
    private long pendingFlags;
    private final ConstraintLayout root;

    static {
        LABEL_KEYS.put(R.id.destroy_title, 1);
    }

    public DestroyKillLabelFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, LABEL_KEYS));
    }

    private DestroyKillLabelFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TypeFacedTextView) objArr[1]);
        // Starts with every flag bit set, then invalidateAll replaces this with bit 2, so
        // hasPendingBindings reports true until the first executeBindings runs.
        this.pendingFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(DestroyViewModel destroyViewModel) {
        // Only stores the model; no flag is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mViewModel = destroyViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; executeBindings clears it without touching any view.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
