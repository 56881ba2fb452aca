/*
 * Binds a group header whose views are fixed, with no variables or observed fields. The lookup has
 * four slots: slot 0 is the root layout found by tag, and slots 1 to 3 hold the divider, the group
 * icon and the group title, found by id. Because no expression reads anything, executeBindings
 * only clears the dirty flags. hasPendingBindings is therefore true from construction, or from a
 * later invalidateAll, until the next binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ViewIds;

public class ViewSearchlistGroupBinding extends ImageTextBinding  {

    private static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.divider, 1);
        indexByViewId.put(ViewIds.groupIcon, 2);
        indexByViewId.put(ViewIds.groupTitle, 3);
    }
    private final LinearLayout rootLayout;

    public ViewSearchlistGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, indexByViewId));
    }
    private ViewSearchlistGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, and the three views are passed to the superclass in icon,
        // title, divider order, so not in their slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TypeFacedTextView) bindings[3]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass, which does nothing beyond clearing that bit.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, this pass only resets the flags, so hasPendingBindings
        // reports false afterward.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
