/*
 * Fills a product row from a DatabaseDetailsItemUiModel. Four getters feed four text views, and
 * the boolean status picks the drawable shown in the image view. setProductInfo stores the model,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings tests both
 * bits with the mask 0x3, reads the model, resolves the drawable and writes all five views
 * together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;
import debug.database.DatabaseDetailsItemUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import resources.DrawableIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ProductLabelBinding extends BaseProductInfoBinding {

    /**
     * Null because all six views carry binding tags, so there are no id-only slots.
     */
    private static final SparseIntArray VIEW_INDEXES = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ProductLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five tagged views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }

    private ProductLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the superclass constructor takes them (gtin, size,
        // color, name, image), which comes from slots 4, 3, 1, 2 and 5.
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
        );
        // The tags are cleared only after the superclass has stored each view.
        this.gtinView.setTag(null);
        this.sizeView.setTag(null);
        this.colorView.setTag(null);
        this.nameView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit here; 0x1 is the product info.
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
    public void setProductInfo(DatabaseDetailsItemUiModel ProductInfo) {
        this.mProductInfo = ProductInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        // Sets only bit 0x1, which still matches the 0x3 mask, so every view is rewritten.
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
        DatabaseDetailsItemUiModel productInfo = this.mProductInfo;
        java.lang.String productInfoGtin = null;
        boolean productInfoStatus = false;
        android.graphics.drawable.Drawable statusDrawable = null;
        java.lang.String productInfoSize = null;
        java.lang.String productInfoColor = null;
        java.lang.String productInfoName = null;

        // Example: setProductInfo with a status of true gives the flags 0x1, and 0x1 & 0x3 is
        // nonzero. The texts are set and the image gets the on icon, which is looked up from the
        // image view's context on every such pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (productInfo != null) {
                    // A null model keeps the defaults: status false, so the off icon is used, and
                    // all four strings null.
                    productInfoStatus = productInfo.getStatus();
                    productInfoName = productInfo.getName();
                    productInfoSize = productInfo.getSize();
                    productInfoColor = productInfo.getModified();
                    productInfoGtin = productInfo.getContents();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productInfoStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the status picks the "on" or "off" icon
                statusDrawable = AppCompatResources.getDrawable(imageView.getContext(), productInfoStatus ? DrawableIds.iconOn : DrawableIds.iconOff);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are written together, so a change to one model field rewrites every
            // view.
            TextViewBindingAdapter.setText(this.gtinView, productInfoGtin);
            TextViewBindingAdapter.setText(this.sizeView, productInfoSize);
            TextViewBindingAdapter.setText(this.colorView, productInfoColor);
            TextViewBindingAdapter.setText(this.nameView, productInfoName);
            ViewBindings.setDrawable(this.imageView, statusDrawable);
        }
    }
}
