/*
 * Binds a header row that shows a template code in its title. A debounced click on its
 * LinearLayout root passes that code to the handler. setHeader sets bit 1 and setHandler sets bit
 * 2, while invalidateAll, run by the constructor, sets bit 4 for a full pass. executeBindings
 * copies and clears the bits under lock, refreshes the title for bit 1 or 4 and attaches the click
 * listener only for bit 4. The click reads both fields when it fires, so a handler change needs no
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import shipment.result.LanvaRiaListItemModel;
import shipment.result.LanvaRiaListViewModel;

public class HeaderRowBinding extends HeaderRowBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * Both views come from binding tags, with the root in slot 0 and the title in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final View.OnClickListener clickListener;

    public HeaderRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[1]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setHeader(LanvaRiaListItemModel header) {
        this.header = header;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setHandler(LanvaRiaListViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        LanvaRiaListItemModel header = this.header;
        LanvaRiaListViewModel handler = this.handler;
        // Runs only when both header and handler are set; position and view are ignored.
        if (handler != null && header != null) {
            handler.selectTemplate(header.getTemplateCode());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LanvaRiaListItemModel header = this.header;
        // Mask 5 is bit 1 or bit 4. For example, setHeader alone leaves dirtyFlags at 1, giving 1
        // here, so the title is rewritten but the listener is not attached again.
        long headerFlags = 5L & dirtyFlags;
        // A null header clears the title text.
        String headerTemplateCode = headerFlags != 0L && header != null ? header.getTemplateCode() : null;
        if ((dirtyFlags & 4L) != 0L) {
            ViewClickKt.setDebouncedClickListener(container, clickListener);
        }
        if (headerFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, headerTemplateCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
