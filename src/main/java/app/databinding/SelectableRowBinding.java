/*
 * Binds a row that shows an amount text and a header text and rotates its icon by an expanded
 * flag. A debounced click on the root toggles a fixed option key on the listener. setItem sets bit
 * 1 and setListener sets bit 2, and invalidateAll, called by the constructor, sets bit 4.
 * executeBindings copies and clears the bits under lock, updates the three views when bit 1 or 4
 * is set, and attaches the click listener only on bit 4. The click reads the listener field when
 * it fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.bindingadapters.ViewClickKt;
import app.difference.ArticleBindingsKt;
import app.difference.DifferenceListOversModel;
import app.difference.DifferenceListViewModel;
import app.listeners.PositionClickListener;
import res.Ids;

public class SelectableRowBinding extends SelectableRowBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * The line, label and divider views are found by ID into slots 4 to 6, and this binding never
     * writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(Ids.selectableRowLine, 4);
        sViewsWithIds.put(Ids.selectableRowLabel, 5);
        sViewsWithIds.put(Ids.selectableRowDivider, 6);
    }

    public SelectableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SelectableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TypeFacedTextView) bindings[3],
                (ImageView) bindings[1], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[2],
                (View) bindings[4], (View) bindings[6]);
        container.setTag(null);
        titleView.setTag(null);
        iconView.setTag(null);
        countView.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(DifferenceListOversModel item) {
        this.oversItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setListener(DifferenceListViewModel listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        DifferenceListViewModel listener = this.listener;
        if (listener != null) {
            listener.toggleOption("__OVERS__");
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DifferenceListOversModel oversItem = this.oversItem;
        // Mask 5 is bit 1 or bit 4. setItem alone leaves dirtyFlags at 1, so the texts and
        // rotation are refreshed but the listener is not attached again.
        long itemFlags = 5L & dirtyFlags;
        boolean oversItemExpanded;
        String oversItemAmountCountedText;
        int oversItemOversHeaderText;
        if (itemFlags != 0L && oversItem != null) {
            oversItemExpanded = oversItem.isExpanded();
            oversItemAmountCountedText = oversItem.getAmountCountedText();
            oversItemOversHeaderText = oversItem.getOversHeaderText();
        } else {
            oversItemExpanded = false;
            oversItemAmountCountedText = null;
            oversItemOversHeaderText = 0;
        }
        if ((dirtyFlags & 4L) != 0L) {
            ViewClickKt.setDebouncedClickListener(container, clickListener);
        }
        if (itemFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, oversItemAmountCountedText);
            ArticleBindingsKt.setImageRotation(iconView, oversItemExpanded);
            // The int overload of TextView.setText treats the value as a string resource ID, not
            // as a number to display.
            countView.setText(oversItemOversHeaderText);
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
