/*
 * Binds one refill article to a row made of a layout, two suggestion views and a text view.
 * setRefillArticle stores the article, sets a dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits under a lock, reads the article's fields once and pushes them
 * into the views. Bit 0x1 marks a changed article and bit 0x2 a full refresh, and either bit
 * triggers the same single update pass.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewRefillListArticleItemBindingImpl extends ViewRefillListArticleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the stockroom quantity and the article's refill quantity.
     */
    @NonNull
    private final com.galneto.retail.dravavex.refill.RefillSuggestionsView mboundView1;
    /**
     * Shows the article size as text.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    /**
     * Receives the sales floor and on-display quantities.
     */
    @NonNull
    private final com.galneto.retail.dravavex.refill.RefillSuggestionsView mboundView3;

    /**
     * Maps the four views under root, indices 0 to 3, into an array for the private constructor.
     */
    public ViewRefillListArticleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observed fields because no bound value is watched, which is why onFieldChange
     * returns false.
     */
    private ViewRefillListArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.refill.RefillSuggestionsView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.refill.RefillSuggestionsView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the rebind it schedules writes into
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is cut to the
                // full-refresh bit 0x2, which lies inside the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, from invalidateAll or setRefillArticle, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 106 is accepted, the same id setRefillArticle announces; any other id returns
        // false and changes nothing.
        if (106 == variableId) {
            setRefillArticle((com.galneto.retail.dravavex.refill.RefillArticleDecorator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefillArticle(@Nullable com.galneto.retail.dravavex.refill.RefillArticleDecorator RefillArticle) {
        // The field is written before the bit is set, so the pass that sees bit 0x1 reads the new
        // article.
        this.refillArticle = RefillArticle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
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
            // Reading and zeroing under one lock means a setter that runs afterwards sets a fresh
            // bit and gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String refillArticleSize = null;
        java.lang.Integer mboundView3RefillQuantity = null;
        int refillArticleSalesFloorQuantity = 0;
        int refillArticleOnDisplayQuantity = 0;
        com.galneto.retail.dravavex.refill.RefillArticleDecorator refillArticle = this.refillArticle;
        int refillArticleStockroomQuantity = 0;

        // Example: a clean binding given a new article holds bits 0x1, and 0x1 & 0x3 is nonzero,
        // so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null article the defaults stand: all three quantities stay 0, and the
                // size and refill quantity stay null.
                if (refillArticle != null) {
                    // read refillArticle.size
                    refillArticleSize = refillArticle.size;
                    // read refillArticle.salesFloorQuantity
                    refillArticleSalesFloorQuantity = refillArticle.salesFloorQuantity;
                    // read refillArticle.onDisplayQuantity
                    refillArticleOnDisplayQuantity = refillArticle.onDisplayQuantity;
                    // read refillArticle.stockroomQuantity
                    refillArticleStockroomQuantity = refillArticle.stockroomQuantity;
                    // read refillArticle.refillQuantity
                    mboundView3RefillQuantity = refillArticle.refillQuantity;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The first suggestion view takes the stockroom and refill quantities, the second the
            // sales floor and on-display quantities.
            this.mboundView1.setQuantity(refillArticleStockroomQuantity);
            this.mboundView1.setRefillQuantity(mboundView3RefillQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, refillArticleSize);
            this.mboundView3.setQuantity(refillArticleSalesFloorQuantity);
            this.mboundView3.setOnDisplayQuantity(refillArticleOnDisplayQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refillArticle
        flag 1 (0x2L): null
    flag mapping end*/
}
