/*
 * Binds an item card. The product model fills the icon, name and amount views, the title string
 * fills the description, and a tap on the root layout passes the product's id to the price model.
 * Each setter stores its value, raises one dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views whose mask overlaps them.
 * Clicks arrive through a PositionClickListener built with this object as its callback.
 */
package app.databinding;

import android.view.View;

public class ItemCardBinding extends app.databinding.ProductInfoBinding implements app.listeners.PositionClickListener.ItemClickCallback {

    /**
     * Maps the trailingImage view id to slot 5 so mapBindings finds it by id. The other slots come
     * from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.trailingImage, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, with index 0 the root layout and 5 the trailing image. The private
        // constructor casts them into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the tag-mapped views. The trailing image is found by id and
        // is not retagged.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.name.setTag(null);
        this.description.setTag(null);
        this.amount.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onItemClick, which ignores it.
        clickCallback = new app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask checked in executeBindings (0x8, 0x9, 0xa), so one
                // pass after this redraws every view and attaches the click listener.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 43, 25 and 118 are accepted. Any other id changes nothing and returns false. A
        // value of the wrong type fails at the cast.
        if (43 == variableId) {
            setProduct((app.items.ItemModel) variable);
        }
        else if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (118 == variableId) {
            setPrice((com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(app.items.ItemModel Product) {
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPrice(com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel Price) {
        this.price = Price;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so this rebind changes no view.
            // The price is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.items.ItemModel product = this.product;
        java.lang.String title = this.title;
        java.lang.String productAction = null;
        java.lang.String productAmount = null;
        searchlist.SearchListType productType = null;

        // Mask 0x9 means product or initial binding. With a null product the three derived values
        // stay null, so name and amount get null text and the icon helper gets a null type.
        if ((dirtyFlags & 0x9L) != 0) {
                if (product != null) {
                    productAction = product.action();
                    productAmount = product.getAmount();
                    productType = product.getType();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the initial pass, since the callback object stays the same for the
            // binding's life.
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.rootLayout, this.clickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.prepare.widget.ShipmentTypeIcons.applyTypeIcon(this.icon, productType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, productAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, productAmount);
        }
        // Mask 0xa means title or initial binding. For example, setTitle alone sets 0x2: 0x2 & 0xa
        // is non-zero while 0x2 & 0x9 is zero, so only the description is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, title);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        app.items.ItemModel product = this.product;
        com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel price = this.price;
        // Reads the fields at tap time. If either price or product is null, the tap is dropped.
        if (price != null && product != null) {
            price.onListItemTapped(product.getId());
        }
    }
    // dirty flags: 0x1 product, 0x2 title, 0x4 price, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
