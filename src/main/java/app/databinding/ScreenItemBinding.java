/*
 * Binds a title string and a LocationQuantities to a screen item. Each setter records its own
 * dirty bit and requests a rebind. executeBindings writes the stockroom name-and-quantity text and
 * the title text only when their own bit or the invalidate-all bit is set. The header, list,
 * content, row and divider views are located by id and passed to the base class without any
 * binding.
 */
package app.databinding;

import android.view.View;

import app.articles.models.LocationQuantities;
import app.resources.ResourceIds;

public class ScreenItemBinding extends ScreenItemBindingBase  {

    /**
     * Six id-only views fill slots 3 to 8; slots 0 to 2 are the root and the two tagged text
     * views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.screenItemHeader, 3);
        sViewsWithIds.put(ResourceIds.screenItemLabel, 4);
        sViewsWithIds.put(ResourceIds.screenItemList, 5);
        sViewsWithIds.put(ResourceIds.screenItemContent, 6);
        sViewsWithIds.put(ResourceIds.screenItemRow, 7);
        sViewsWithIds.put(ResourceIds.screenItemDivider, 8);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ScreenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ScreenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two bound text views come from slots 1 and 2 and sit among the id-mapped views in
        // this argument list, which does not follow slot order.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.stockroomText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 appears in both masks in executeBindings, so one full invalidation
                // refreshes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set and the constructor narrows it to 0x4, so this
            // is true from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLocationQuantities(LocationQuantities LocationQuantities) {
        this.locationQuantities = LocationQuantities;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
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
        java.lang.String getStockroomNameAndQuantity = null;
        app.articles.models.LocationQuantities locationQuantities = this.locationQuantities;
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null locationQuantities leaves the string null, so the stockroom text is given
                // null.
                if (locationQuantities != null) {
                    // read locationQuantities.stockroomNameAndQuantity
                    getStockroomNameAndQuantity = locationQuantities.getStockroomNameAndQuantity();
                }
        }
        // Example: setTitle sets only 0x2. 0x2 & 0x5 is zero, so the stockroom text is untouched,
        // while 0x2 & 0x6 is nonzero, so the title is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockroomText, getStockroomNameAndQuantity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationQuantities
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
