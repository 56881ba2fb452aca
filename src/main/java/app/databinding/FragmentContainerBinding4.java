/*
 * Holds a title text and a FragmentContainerView, with no variables to bind. executeBindings only
 * clears dirtyFlags, and invalidateAll sets 0x1 and requests a rebind, so hasPendingBindings
 * reports true from an invalidation until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class FragmentContainerBinding4 extends FragmentHostBinding3 {

    /**
     * Both child views are found by resource id: the title fills slot 1 and the container slot 2
     * of the three-entry array, with slot 0 the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.fragmentHostTitle, 1);
        viewIdMap.put(ResourceIds.fragmentHostContainer, 2);
    }

    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public FragmentContainerBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentContainerBinding4(DataBindingComponent bindingComponent, View root, Object[] varargs) {
        super(bindingComponent, root, 0
              , (FragmentContainerView) varargs[2]
              , (TypeFacedTextView) varargs[1]
        );

        this.rootLayout = (ConstraintLayout) varargs[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    /**
     * No view depends on the flags, so the pass only resets them under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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

    /**
     * Setting 0x1 exists only to make hasPendingBindings true and to schedule a pass that clears
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
