/*
 * Binds one boolean to the visibility of a single text view, which is also the layout's root.
 * setChecked and invalidateAll each set a bit in dirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and, if either bit was set, passes checked to
 * ViewBindings.setVisibleIf.
 */
package app.databinding;

public class CheckableTextBinding extends CheckableTextBindingBase  {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass; the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public CheckableTextBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root
    ) {
        // Only one binding slot is requested, and slot 0 is the root view itself, which the
        // private constructor casts to the text view.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 1, null, sViewsWithIds)
        );
    }

    private CheckableTextBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[0]
        );
        this.checkableText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        // Mask 0x3 covers the setChecked bit 0x1 and the invalidateAll bit 0x2; for example flags
        // 0x1 give 0x1 & 0x3 = 0x1, so the view is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            app.bindings.list.ViewBindings.setVisibleIf(this.checkableText, checked);
        }
    }
}
