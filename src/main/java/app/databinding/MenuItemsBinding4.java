/*
 * Binds an IncomingShipmentsViewModel to a menu layout with two menu items. Setting the model
 * marks a dirty bit and requests a rebind. executeBindings later shows each item according to
 * whether the model reports the incoming or the outgoing option as enabled. Clicks on the items go
 * through PositionClickListener back into onItemClick, which turns the position into a refresh or
 * dismiss call on the current model. Dirty bits are changed under the binding's own lock.
 */
package app.databinding;

import android.view.View;

import app.resources.ResourceIds;

public class MenuItemsBinding4 extends MenuItemsBindingBase implements app.listeners.PositionClickListener.ItemClickCallback {

    /**
     * Maps the resource ids of untagged views to their slots in the array that mapBindings fills.
     * Slots 0 to 2 are found through layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.menuTitle, 3);
        sViewsWithIds.put(ResourceIds.menuIcon, 4);
        sViewsWithIds.put(ResourceIds.menuSubtitle, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public MenuItemsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root, the two tagged menu items and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MenuItemsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that led mapBindings to these views are cleared once the views are held as
        // fields.
        this.mboundView0.setTag(null);
        this.firstMenuItem.setTag(null);
        this.secondMenuItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners.PositionClickListener(this, 1);
        // The numbers 1 and 2 given to the listeners are the positions onItemClick receives, so
        // they must match the cases there.
        mCallback2 = new app.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them: only the invalidate-all bit stays
                // set. executeBindings treats that bit as covering every view, including the click
                // listeners, which depend on no variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set and the constructor narrows it to 0x2, so this
            // returns true from construction until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.shipments.incoming.IncomingShipmentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The model is read once into a local, so the null check and the call see the same object.
        // With no model set, a click does nothing.
        app.shipments.incoming.IncomingShipmentsViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
                switch(position) {
                    case 1: {

                        viewModel.fireRefresh();
                        break;
                    }
                    case 2: {

                        viewModel.fireDismiss();
                        break;
                    }
                }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so bits that a setter sets while bindings
            // run are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shipments.incoming.IncomingShipmentsViewModel viewModel = this.viewModel;
        boolean viewModelIncomingEnabled = false;
        boolean viewModelOutgoingEnabled = false;

        // Example: after setViewModel only 0x1 is set. 0x1 & 0x3 is nonzero, so visibility is
        // recomputed, while 0x1 & 0x2 is zero, so the listeners are not attached again. A null
        // model passes false for both items.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.incomingEnabled
                    viewModelIncomingEnabled = viewModel.isIncomingEnabled();
                    // read viewModel.outgoingEnabled
                    viewModelOutgoingEnabled = viewModel.isOutgoingEnabled();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.firstMenuItem, mCallback1);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.secondMenuItem, mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.bindings.list.ViewBindings.setVisibleIf(this.firstMenuItem, viewModelIncomingEnabled);
            app.bindings.list.ViewBindings.setVisibleIf(this.secondMenuItem, viewModelOutgoingEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
