/*
 * Binds one checkable row. setCategory and setSection store the row item and a
 * SelectQuantitiesViewModel, set a dirty bit and request a rebind; executeBindings later copies
 * the item's checked state, article, GTIN and quantity into the row views. Clicks on the check
 * box, nameView2 and priceView go through PositionClickListener to onItemClick, which hands the
 * current item to the view model. The setters, invalidateAll and executeBindings share dirtyFlags:
 * 0x1 marks a new item, 0x2 a new view model and 0x4 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.PositionClickListener;
import app.print.selectquantities.ArticleViews;
import app.print.selectquantities.SelectQuantitiesViewModel;
import app.resources.ResourceIds;
import quadatia.QuadaTiaListItem;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ArticleItemBinding4 extends CheckableRowBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Gives the linear layout's resource id slot 7 of the eight-entry array that mapBindings
     * fills; the private constructor reads it as varargs[7].
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.checkableRowLinearLayout, 7);
    }

    // views
    private final ConstraintLayout rootLayout;

    private final TypeFacedTextView nameView2;

    private final TypeFacedTextView priceView;

    private final View.OnClickListener infoClickListener;

    private final View.OnClickListener deleteClickListener;

    private final View.OnClickListener selectClickListener;

    // dirty flag
    private long dirtyFlags = -1L;

    public ArticleItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    /**
     * Slot order must match the casts: 0 is the root ConstraintLayout, 1 the check box, 5 and 6
     * are nameView2 and priceView, 7 is the linear layout, and 2 to 4 are the text views handed to
     * the superclass.
     */
    private ArticleItemBinding4(DataBindingComponent bindingComponent, View root, Object[] varargs) {
        super(bindingComponent, root, 0
              , (TypeFacedTextView) varargs[2]
              , (CheckBox) varargs[1]
              , (TypeFacedTextView) varargs[3]
              , (TypeFacedTextView) varargs[4]
              , (LinearLayout) varargs[7]
        );
        this.titleText.setTag(null);
        this.checkBox.setTag(null);
        this.gtinText.setTag(null);
        this.quantityText.setTag(null);
        this.rootLayout = (ConstraintLayout) varargs[0];
        this.rootLayout.setTag(null);
        this.nameView2 = (TypeFacedTextView) varargs[5];
        this.nameView2.setTag(null);
        this.priceView = (TypeFacedTextView) varargs[6];
        this.priceView.setTag(null);

        setRootTag(root);
        // listeners
        this.infoClickListener = new PositionClickListener(this, 2);
        // The ids 2, 3 and 1 given to these listeners are the sourceId values that onItemClick
        // switches on, so an id changed here must change in its case there too.
        this.deleteClickListener = new PositionClickListener(this, 3);
        this.selectClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setCategory(QuadaTiaListItem Category) {
       category = Category;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }


    /**
     * Bit 0x2 lies outside both masks that executeBindings tests, so a new view model alone
     * changes no view: with dirtyFlags 0x2, both 0x2 & 0x5 and 0x2 & 0x4 are 0. Clicks still reach
     * the new model because onItemClick reads this field at the moment of the click.
     */
    @Override
    public void setSection(SelectQuantitiesViewModel Section) {
       section = Section;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Source 1 is the check box, 2 is nameView2 and 3 is priceView, as wired in executeBindings.
     * Nothing is called while the view model is null, a null item is passed on as is, and any
     * other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                QuadaTiaListItem category= this.category;
                SelectQuantitiesViewModel section= this.section;
                if ((section) != null) {
                    section.toggleItem(category);
                }
                return;
            }
            case 2: {
                QuadaTiaListItem category= this.category;
                SelectQuantitiesViewModel section= this.section;
                if ((section) != null) {
                    section.decrementQuantity(category);
                }
                return;
            }
            case 3: {
                QuadaTiaListItem category= this.category;
                SelectQuantitiesViewModel section= this.section;
                if ((section) != null) {
                    section.incrementQuantity(category);
                }
                return;
            }
        }
    }

    /**
     * Copying and clearing dirtyFlags under the lock means a setter that runs during this pass
     * sets a fresh bit and requests another pass, rather than having its bit wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = 0;
        // (Category)
        QuadaTiaListItem Category = category;
        // (category != null) ? (category.isChecked()) : (false)
        boolean categoryCategoryIsCheckedB = false;
        // (category != null) ? (category.getArticle()) : (null)
        Article categoryCategoryArticleD = null;
        // (category != null) ? (category.getQuantity()) : (0)
        int categoryCategoryQuantityE = 0;
        // (categoryArticle != null) ? (categoryArticle.getGtin())
        String categoryArticleGtinF = null;

        // Mask 0x5 catches a new item or a full rebind. With a null item the views below get
        // unchecked, a null article, a null GTIN and quantity 0.
        if ((dirtyFlags & 0x5L) != 0) {
            count = 0;
            if (Category != null) {
                // read category.isChecked()
                categoryCategoryIsCheckedB = Category.isChecked();
                // read category.getArticle()
                categoryCategoryArticleD = Category.getArticle();
                // read category.getQuantity()
                categoryCategoryQuantityE = Category.getQuantity();
            }
            count = categoryCategoryQuantityE;
            if (categoryCategoryArticleD != null) {
                // read category.getArticle().getGtin()
                categoryArticleGtinF = categoryCategoryArticleD.getGtin();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            ArticleViews.bindArticleTitle(this.titleText, categoryCategoryArticleD);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, categoryCategoryIsCheckedB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gtinText,  categoryArticleGtinF);
            ArticleViews.bindQuantity(this.quantityText, count);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkBox.setOnClickListener(this.selectClickListener);
            this.nameView2.setOnClickListener(this.infoClickListener);
            this.priceView.setOnClickListener(this.deleteClickListener);
        }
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

    /**
     * Overwrites the flags with 0x4 instead of ORing them in. Pending 0x1 or 0x2 bits need not
     * survive, because 0x4 passes both masks and refreshes every view and listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
