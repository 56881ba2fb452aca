/*
 * Fills one price row from a PriceItem: the header shows the region name, and the value shows the
 * description and gets the item's text style through a custom adapter. Only setPrice and
 * invalidateAll mark the row dirty. The view model is stored but read by no binding expression, so
 * setting it alone never refreshes the views. Nothing is observed, so the row is refreshed from
 * the getters only when a PriceItem is set again or the binding is invalidated, not when fields of
 * the same item change.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetBrateTraItemBindingImpl extends WidgetBrateTraItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id; every view this row uses is found by its binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetBrateTraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the header text view and 2 the value text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetBrateTraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed.
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        );
        // The root is held privately since no public field exposes it, and its binding tag is
        // cleared like those of the text views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceHeaderTv.setTag(null);
        this.priceValueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 142 goes to setViewModel and 88 to setPrice; any other id returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel) variable);
        }
        else if (88 == variableId) {
            setPrice((com.galneto.retail.dravavex.widget.article.prices.model.PriceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel ViewModel) {
        // Unlike setPrice, no dirty bit or rebind follows, because executeBindings never reads the
        // view model.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setPrice(@Nullable com.galneto.retail.dravavex.widget.article.prices.model.PriceItem Price) {
        // Bit 0x2 lies inside the 0x6 mask, so the next executeBindings reads the new item.
        this.mPrice = Price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pricePriceDescriptionTextStyleInt = 0;
        java.lang.String pricePriceDescription = null;
        java.lang.String pricePriceRegionName = null;
        // With a null price the locals keep their defaults, so both texts are set to null and
        // style 0 is passed to bindTextStyle.
        com.galneto.retail.dravavex.widget.article.prices.model.PriceItem price = mPrice;

        // The 0x6 mask covers 0x2 from setPrice and 0x4 from invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {



                if (price != null) {
                    // read price.textStyle
                    pricePriceDescriptionTextStyleInt = price.getTextStyle();
                    // read price.priceDescription
                    pricePriceDescription = price.getPriceDescription();
                    // read price.regionName
                    pricePriceRegionName = price.getRegionName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceHeaderTv, pricePriceRegionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValueTv, pricePriceDescription);
            // Runs after the value text is set and receives the item's integer style.
            com.galneto.retail.dravavex.view.BindingAdaptersKt.bindTextStyle(this.priceValueTv, pricePriceDescriptionTextStyleInt);
        }
    }
    // dirty bits: 0x2 price set, 0x4 full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
