/*
 * Holds the title view and the root LinearLayout that mapBindings finds, plus pending-change bits
 * in mDirtyFlags. setTitleRes stores the id and ORs in 0x1, and invalidateAll replaces all bits
 * with 0x2; each then asks for a rebind. executeBindings later takes and clears the bits under the
 * lock and sets the title from the resource id. setVariable and onFieldChange handle nothing, so
 * titleRes reaches the view only through its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Sticky header of the just-counted list (widget_justcounted_stickyheader): the title shows the
 * text of titleRes. Dirty bits: 0x1 is titleRes and 0x2 is a full rebind.
 */
public class WidgetJustcountedlistHeaderBinding extends ViewDataBinding {

    public final TypeFacedTextView title;
    private final LinearLayout mboundView0;
    protected int titleRes;

    public WidgetJustcountedlistHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped with no id table: index 0 is the root LinearLayout and index 1 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private WidgetJustcountedlistHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TypeFacedTextView) bindings[1];
        this.title.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass makes the title check even if
        // setTitleRes is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any bits already pending, which loses nothing because
                // executeBindings tests the mask 0x3, and that mask includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed inside the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No title resource set yet: the title stays as it is.
        if ((dirtyFlags & 0x3L) != 0 && titleRes != 0) {
            this.title.setText(titleRes);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
