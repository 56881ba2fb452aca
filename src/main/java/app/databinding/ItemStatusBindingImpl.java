package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.overview.models.ScanListViewModel;
import app.overview.models.ScannedItem;
import app.listeners.PositionClickListener;
import app.bindingadapters.ViewClickKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemStatusBindingImpl extends BaseBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No id table is given to mapBindings, so all eight slots are filled from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener3;

    private final View.OnClickListener clickListener1;

    private final View.OnClickListener clickListener2;

    // bit 0: detail, bit 1: handler, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout. The base class receives slots in the order 5, 1, 2, 3, 4, 6,
        // 7, which must stay in step with its parameter list.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[5], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[6], (AppCompatImageView) bindings[7]);
        this.A.setTag(null);
        this.B.setTag(null);
        this.C.setTag(null);
        this.D.setTag(null);
        this.E.setTag(null);
        this.F.setTag(null);
        this.G.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once. Each listener gets this binding as its callback and the id that onItemClick
        // switches on.
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setDetail(ScannedItem detail) {
        this.I = detail;
        synchronized (this) {
            // Bit 0, together with the full-rebind bit, decides whether the four texts are
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setHandler(ScanListViewModel handler) {
        this.H = handler;
        synchronized (this) {
            // executeBindings does not test bit 1, because the handler is only read inside
            // onItemClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
        case 1: {
            ScannedItem detail = this.I;
            ScanListViewModel handler = this.H;
            // Needs both the handler and the item; a click before either is bound does nothing.
            if (handler != null && detail != null) {
                handler.lookupGtin(detail.getGtin());
            }
            break;
        }
        case 2: {
            // Id 2 does the same lookup as id 1, using the item's GTIN.
            ScannedItem detail = this.I;
            ScanListViewModel handler = this.H;
            if (handler != null && detail != null) {
                handler.lookupGtin(detail.getGtin());
            }
            break;
        }
        case 3: {
            ScannedItem detail = this.I;
            ScanListViewModel handler = this.H;
            // Only the handler is checked; the item is passed on as it is, even if null.
            if (handler != null) {
                handler.emitScannedItem(detail);
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int quantity;
        String artNumber = null;
        String color = null;
        String name = null;
        String qty = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScannedItem detail = this.I;
        // Mask 5 is bit 0 (detail) plus bit 2 (full rebind). A handler-only change (0x2) gives 0
        // and leaves the texts untouched.
        long bindingExpr = 5L & dirtyFlags;
        if (bindingExpr != 0) {
            if (detail != null) {
                name = detail.getSizeAndColor();
                color = detail.getArticleName();
                artNumber = detail.getCode();
                quantity = detail.getScannedQuantity();
            } else {
                // With no item, the three strings stay null and the quantity shows as "0".
                quantity = 0;
            }
            // For example, 12 scanned gives "12".
            qty = String.valueOf(quantity);
        }
        if (bindingExpr != 0) {
            // The views follow the getters, not the local names: A gets the code, D the article
            // name, E the size-and-colour text and F the quantity.
            TextViewBindingAdapter.setText(this.A, artNumber);
            TextViewBindingAdapter.setText(this.D, color);
            TextViewBindingAdapter.setText(this.E, name);
            TextViewBindingAdapter.setText(this.F, qty);
        }
        // Listeners are attached only on a full rebind: B gets id 1, C id 2 and G id 3.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.B, this.clickListener1);
            ViewClickKt.setDebouncedClickListener(this.C, this.clickListener2);
            ViewClickKt.setDebouncedClickListener(this.G, this.clickListener3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with bit 2, which alone covers both the texts
            // and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bean, int dataBindingOffset) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }
}
