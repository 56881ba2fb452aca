/*
 * Binds a three-entry menu to a RefillViewModel list item using two pending-change bits: 0x1 for a
 * new item and 0x2 for a full rebind. Nothing is observed, so the views change only when
 * setListItem or invalidateAll schedules executeBindings, which reads three plain getters of the
 * item. The refill count drives the Flow's bias, and the barcode and shipment flags show or hide
 * the second and third entries. On a full rebind each entry gets a debounced listener that routes
 * through PositionClickListener to onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import refill.ui.RefillViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuItemsBinding3 extends BaseMenuListBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Ids of views without expressions, placed in slots 5 to 7 of the array that mapBindings
     * fills. Slots 0 to 4 hold the root, the three entries and the Flow.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.menuTitle, 5);
        viewIdMap.put(ResourceIds.menuImage, 6);
        viewIdMap.put(ResourceIds.menuSubtitle, 7);
    }

    private final ConstraintLayout root;

    private final Flow flow;

    private final android.view.View.OnClickListener plusClickListener;

    private final android.view.View.OnClickListener removeClickListener;

    private final android.view.View.OnClickListener deleteClickListener;

    private long mDirtyFlags = -1L;

    public MenuItemsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private MenuItemsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so changes inside the item after it is set never reach
        // the views unless setListItem is called again.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[5], (MenuItemView) bindings[1], (MenuItemView) bindings[2], (MenuItemView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.flow = (Flow) bindings[4];
        this.flow.setTag(null);
        this.firstItemView.setTag(null);
        this.secondItemView.setTag(null);
        this.thirdItemView.setTag(null);
        setRootTag(root);
        // listeners
        plusClickListener = new PositionClickListener(this, 1);
        removeClickListener = new PositionClickListener(this, 2);
        deleteClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask used in executeBindings, so a full rebind also re-reads
            // the item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListItem(@Nullable RefillViewModel Item) {
        this.mListItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        // The ids come from the constructor: the first entry sends 1 (fireBarcodeEvent), the
        // second sends 2 (fireConfirmEvent) and the third sends 3 (fireShipmentEvent).
        switch(id) {
            case 1: {
                // Reads mListItem once. With a null item the click does nothing.
                RefillViewModel presenter = mListItem;
                if (presenter != null) {
                     presenter.fireBarcodeEvent();
                }
                break;
            }
            case 2: {
                RefillViewModel presenter = mListItem;
                if (presenter != null) {
                     presenter.fireConfirmEvent();
                }
                break;
            }
            case 3: {
                RefillViewModel presenter = mListItem;
                if (presenter != null) {
                     presenter.fireShipmentEvent();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the item is null: the Flow bias gets 0, and the second and
        // third entries get false.
        boolean itemIsBarcodeEnabled = false;
        int itemRefillCount = 0;
        boolean itemIsShipmentsEnabled = false;
        RefillViewModel item = mListItem;

        // Either bit causes the item to be re-read. Right after construction the flags are 0x2, so
        // with no item set yet the defaults above are applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.isBarcodeEnabled()
                    itemIsBarcodeEnabled = item.isBarcodeEnabled();
                    // read item.isShipmentsEnabled()
                    itemIsShipmentsEnabled = item.isShipmentsEnabled();
                    // read item.getRefillCount()
                    itemRefillCount = item.getRefillCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.applyFlowBias(this.flow, itemRefillCount);
            ViewBindings.setVisibleIf(this.secondItemView, itemIsBarcodeEnabled);
            ViewBindings.setVisibleIf(this.thirdItemView, itemIsShipmentsEnabled);
        }
        // Listeners are attached only on a full rebind. setListItem alone does not touch them,
        // since they read mListItem when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewClickKt.setDebouncedClickListener(this.firstItemView, plusClickListener);
            ViewClickKt.setDebouncedClickListener(this.secondItemView, removeClickListener);
            ViewClickKt.setDebouncedClickListener(this.thirdItemView, deleteClickListener);
        }
    }
}
