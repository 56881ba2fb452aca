/*
 * Shows the title text only while the inherited mConnected flag is false. The view lookup finds
 * two views purely by tag: slot 0 is the root layout and slot 1 is the title. No observable fields
 * are registered, so the only trigger for a binding pass is a dirty bit. invalidateAll sets bit
 * 0x2, and executeBindings tests the mask 0x3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindings.list.ViewBindings;

public class FragmentConnectivityStatusBinding extends TitleTextBinding  {

    private static final SparseIntArray indexByViewId;
    static {
        // A null map means mapBindings locates views only by their binding tags and not by id.
        indexByViewId = null;
    }
    private final LinearLayout rootLayout;

    public FragmentConnectivityStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, indexByViewId));
    }
    private FragmentConnectivityStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dirtyInverse = false;
        boolean dirty = this.mConnected;

        if ((dirtyFlags & 0x3L) != 0) {
            // The flag is inverted so that, for example, mConnected true gives false and the title
            // is hidden, while false shows it.
            dirtyInverse = !dirty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when bit 0x1 or 0x2 is set in the snapshot taken above.
            ViewBindings.setVisibleIf(this.titleText, dirtyInverse);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
