/*
 * Binds one title string into a single text view that is itself the layout root. setTitle stores
 * the string, raises bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and sets the label's text when either the title bit or the initial-binding bit is
 * present.
 */
package app.databinding;

import android.view.View;

public class SingleTextBinding4 extends app.databinding.TitleBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id. The one slot comes from the layout's binding tag.
        sViewsWithIds = null;
    }

    public SingleTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: bindings[0] is the root view, passed to the parent as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private SingleTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside mask 0x3, so the first pass always writes the title, which is null
                // if none was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 53 is accepted. Other ids return false and change nothing.
        if (53 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
    }
    // dirty flags: 0x1 title, 0x2 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
