/*
 * Binds a ProductLabel's name into a single text view and turns a tap on the row into a call to
 * DetailHandler.onProductLabelClick. The setters store the item or the handler, set a dirty bit
 * and request a rebind. executeBindings writes the text when the item bit or the invalidate bit is
 * set, and it attaches the debounced click listener only on the invalidate bit. The click path
 * reads both fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import labels.ProductLabel;
import app.listeners.PositionClickListener;
import app.result.DetailHandler;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ClickableTextBinding extends DetailBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Has no id-only views, so mapBindings finds both views by their tags.
     */
    private static final SparseIntArray VIEW_INDEXES = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the text view at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_INDEXES));
    }

    private ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // The 1 is the position this listener hands back to onItemClick.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate bit; 0x1 marks the item and 0x2 the handler.
            dirtyFlags = 0x4L;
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
    public void setItem(ProductLabel Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setHandler(DetailHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // No binding reads the 0x2 bit; the handler matters only when onItemClick runs.
        notifyPropertyChanged(118);
        super.requestRebind();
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
        java.lang.String itemName = null;
        ProductLabel item = this.mItem;

        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the 0x4 bit set by invalidateAll attaches the listener, so it is installed on
            // the first bind and not again on setItem.
            ViewClickKt.setDebouncedClickListener(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves itemName null, which is what the text view receives.
            TextViewBindingAdapter.setText(this.text, itemName);
        }
    }

    /**
     * Ignores position, because there is only one listener. A null handler drops the click, and a
     * null item is passed to the handler as it is.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        ProductLabel item = this.mItem;
        DetailHandler handler = this.mHandler;

        if (handler != null) {
            handler.onProductLabelClick(item);
        }
    }
}
