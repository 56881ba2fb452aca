/*
 * Shows an ArticlePriceItem as a pair of text views. setItem stores the item, sets its dirty bit
 * and requests a rebind. executeBindings then writes the item's name into the first view and its
 * label and color into the second. The view model setter only stores its value, and the binding
 * pass reads nothing from it.
 */
package app.databinding;

import android.view.View;

public class TextPairBinding extends TextPairBindingBase  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map: the root and both text views are found through layout binding tags, three
        // slots in all.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Item is bit 0x2 and invalidate-all is 0x4, so the 0x6 mask in executeBindings
                // covers both; no setter here sets bit 0x1.
                mDirtyFlags = 0x4L;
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

    @Override
    public void setViewModel(bratetra.BrateTraViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so assigning a view model never triggers
        // executeBindings.
        this.viewModel = ViewModel;
    }
    @Override
    public void setItem(app.prices.items.ArticlePriceItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.prices.items.ArticlePriceItem item = this.item;
        int itemColor = 0;
        java.lang.String itemLabel = null;
        java.lang.String itemName = null;

        // Example: setItem sets 0x2, and 0x2 & 0x6 is nonzero. With a null item the name and label
        // stay null and the color stays 0, and that 0 is still passed to setColor.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.color
                    itemColor = item.getColor();
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemLabel);
            // Color is applied after the label text on the same view, using the same snapshot of
            // item.
            app.bindings.color.ColorBindings.setColor(this.textView2, itemColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
