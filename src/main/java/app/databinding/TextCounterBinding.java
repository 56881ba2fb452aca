/*
 * Shows an Integer count in countView. setCount stores the value and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings unboxes the count and writes it to the view whenever
 * either bit was set.
 */
package app.databinding;

public class TextCounterBinding extends CountBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public TextCounterBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
        );
    }

    private TextCounterBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.countView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setCount(java.lang.Integer Count) {
        // The count may be null; it is stored as given and unboxed only at bind time.
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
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
        java.lang.Integer count = this.count;
        // Mask 0x3 takes the setCount and invalidateAll bits; when neither is set, the value is
        // not unboxed at all.
        long countDirtyFlags = dirtyFlags & 0x3L;
        // safeUnbox turns a null count into 0 rather than throwing; a count of 7 is unboxed to 7.
        int countZeroElement0 = countDirtyFlags != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(count) : 0;
        if (countDirtyFlags != 0) {
            this.countView.setText(countZeroElement0);
        }
    }
}
