/*
 * Binds a print menu view model to a menu screen. It shows or hides the manual and scan-scan-write
 * entries, adjusts the flow layout to the item count, and routes clicks on six views to view model
 * calls. setMenu sets dirty bit 1 and invalidateAll sets bit 2. executeBindings reads the model
 * when either bit is set, and attaches click listeners only on a full refresh. Each listener
 * carries a source id that onItemClick switches on, and it reads the current menu at click time,
 * so replacing the menu needs no listener rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import res.Ids;

import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class PrintMenuBinding extends BasePrintMenuBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Filled by the static block before any instance is built, so mapBindings can place the
     * id-only views at indexes 8 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final Flow flow;
    private final View.OnClickListener onCopyListener;
    private final View.OnClickListener onDeleteListener;
    private final View.OnClickListener onPrintListener;
    private final View.OnClickListener onShareListener;
    private final View.OnClickListener onListListener;
    private final View.OnClickListener onOpenListener;
    private long dirtyFlags = -1L;

    public PrintMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve binding slots: index 0 is the root layout, 7 is the flow, and the rest go to the
        // base class, 8 to 11 of them found through the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PrintMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView)bindings[11], (AppCompatImageView)bindings[10], (MenuItemView)bindings[2], (MenuItemView)bindings[3], (MenuItemView)bindings[5], (ConstraintLayout)bindings[8], (MenuItemView)bindings[4], (MenuItemView)bindings[6], (AppCompatImageView)bindings[1], (TypeFacedTextView)bindings[9]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.flow = (Flow)bindings[7];
        this.flow.setTag(null);
        this.barcodeMenu.setTag(null);
        this.listMenu.setTag(null);
        this.manualMenu.setTag(null);
        this.shipmentsMenu.setTag(null);
        this.scanScanWriteMenu.setTag(null);
        this.unitImage.setTag(null);
        this.setRootTag(root);
        // The source ids pair with onItemClick: 1 calls emitUnitEvent, 2 selectBarcode, 3
        // selectList, 4 selectShipments, 5 selectManual and 6 selectScanScanWrite.
        this.onCopyListener = new PositionClickListener(this, 5);
        this.onDeleteListener = new PositionClickListener(this, 6);
        this.onPrintListener = new PositionClickListener(this, 4);
        this.onShareListener = new PositionClickListener(this, 2);
        this.onListListener = new PositionClickListener(this, 3);
        this.onOpenListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMenu(PrintMenuViewModel menu) {
        this.menu = menu;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        PrintMenuViewModel menu;
        switch(sourceId) {
            case 1:
                menu = this.menu;
                if (menu != null) {
                    menu.emitUnitEvent();
                }
                break;
            case 2:
                menu = this.menu;
                if (menu != null) {
                    menu.selectBarcode();
                }
                break;
            case 3:
                menu = this.menu;
                if (menu != null) {
                    menu.selectList();
                }
                break;
            case 4:
                menu = this.menu;
                if (menu != null) {
                    menu.selectShipments();
                }
                break;
            case 5:
                menu = this.menu;
                if (menu != null) {
                    menu.selectManual();
                }
                break;
            case 6:
                menu = this.menu;
                if (menu != null) {
                    menu.selectScanScanWrite();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PrintMenuViewModel menu = this.menu;
        int menuItemCount = 0;
        boolean scanScanWriteVisible = false;
        boolean manualMenuItemVisible = false;
        // With no menu, the count stays 0 and both optional entries are hidden.
        if ((3L & dirtyFlags) != 0L && menu != null) {
            menuItemCount = menu.getItemCount();
            scanScanWriteVisible = menu.isScanScanWriteLabelsEnabled();
            manualMenuItemVisible = menu.isManualEnabled();
        }

        // Mask 3 covers a new menu or a full refresh.
        if ((3L & dirtyFlags) != 0L) {
            ViewBindings.applyFlowBias(this.flow, menuItemCount);
            ViewBindings.setVisibleIf(this.manualMenu, manualMenuItemVisible);
            ViewBindings.setVisibleIf(this.scanScanWriteMenu, scanScanWriteVisible);
        }

        // Bit 2 comes only from invalidateAll, which the constructor calls once, so listeners are
        // not reattached when the menu changes.
        if ((dirtyFlags & 2L) != 0L) {
            // By view: the barcode entry gets source 2, the list entry 3, the manual entry 5, the
            // shipments entry 4, the scan-scan-write entry 6 and the unit image 1.
            ViewClickKt.setDebouncedClickListener(this.barcodeMenu, this.onShareListener);
            ViewClickKt.setDebouncedClickListener(this.listMenu, this.onListListener);
            ViewClickKt.setDebouncedClickListener(this.manualMenu, this.onCopyListener);
            ViewClickKt.setDebouncedClickListener(this.shipmentsMenu, this.onPrintListener);
            ViewClickKt.setDebouncedClickListener(this.scanScanWriteMenu, this.onDeleteListener);
            ViewClickKt.setDebouncedClickListener(this.unitImage, this.onOpenListener);
        }

    }

    // Views that have an id but no binding expression, mapped to their binding index
    static {
        sViewsWithIds.put(Ids.print_menu_items, 8);
        sViewsWithIds.put(Ids.print_menu_subtitle, 9);
        sViewsWithIds.put(Ids.print_menu_icon, 10);
        sViewsWithIds.put(Ids.print_menu_title, 11);
    }
}
