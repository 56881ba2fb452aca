/*
 * Wires two menu item views to a MenuSettings object. A click on either item ends up in
 * onItemClick, which calls fireDismiss or fireConfirm on whatever menu is stored at click time. No
 * menu data is copied into views, so the binding's only work is to attach the two debounced
 * listeners. setMenu stores the menu and sets bit 0x1, but executeBindings acts only on the
 * invalidate bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import menu.MenuSettings;
import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuActionsBinding extends MenuItemsBinding2 implements PositionClickListener.ItemClickCallback {

    /**
     * The title, icon and subtitle have ids but no bindings, so they fill slots 3 to 5; the root
     * and the two items are tagged at slots 0 to 2.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(ResourceIds.menuTitle, 3);
        VIEW_INDEXES.put(ResourceIds.menuIcon, 4);
        VIEW_INDEXES.put(ResourceIds.menuSubtitle, 5);
    }

    public MenuActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: three tagged views plus the three id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }

    private MenuActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        setRootTag(root);
        // Positions 1 and 2 are how onItemClick tells the two listeners apart.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit here, and 0x1 is the menu.
            dirtyFlags = 0x2L;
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
    public void setMenu(MenuSettings Menu) {
        this.mMenu = Menu;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The rebind this requests finds only bit 0x1 set, so executeBindings changes no view.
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
        // Runs only on the first pass or after invalidateAll; the listeners read the menu when
        // clicked, so replacing the menu needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.firstItem, this.secondClickListener);
            ViewClickKt.setDebouncedClickListener(this.secondItem, this.firstClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // A null menu, or any position other than 1 or 2, does nothing.
        switch(position) {
            case 1: {
                MenuSettings menu = this.mMenu;
                if (menu != null) {
                    menu.fireDismiss();
                }
                break;
            }
            case 2: {
                MenuSettings menu = this.mMenu;
                if (menu != null) {
                    menu.fireConfirm();
                }
                break;
            }
        }
    }
}
