/*
 * Fills one quantity row from a QuadaTiaListItem: the article name, checkbox, GTIN text and
 * quantity. It sends taps on the checkbox and on two text views to the shared view model. setModel
 * and setViewModel each set a dirty bit and request a rebind. executeBindings rewrites the row
 * views only when the model bit or the full-invalidate bit is set, and installs the three click
 * listeners only on a full invalidate. Each click callback reads mModel and mViewModel at tap
 * time, so the row can be bound to another item without touching its listeners.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Implementing the Listener lets all three OnClickListener objects route taps back into one switch
 * on source id.
 */
public class PrintSelectQuantitiesListItemBindingImpl extends PrintSelectQuantitiesListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the quantity container has an id without a binding expression. It gets slot 7 after
        // the bound slots 0 to 6, which is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.item_print_shipment_article_quantity_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView5 and mboundView6 are bound only for their click listeners. Taps on mboundView5 go
     * to onMinusTapped and taps on mboundView6 go to onPlusTapped.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView5;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrintSelectQuantitiesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrintSelectQuantitiesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The row refreshes only when setModel is called, so changes inside the
        // same QuadaTiaListItem object show only after it is set again.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.itemPrintShipmentArticle.setTag(null);
        this.itemPrintShipmentArticleCheckbox.setTag(null);
        this.itemPrintShipmentArticleGtin.setTag(null);
        this.itemPrintShipmentArticleQuantity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit of no variable, and it lies inside 0x5. The first pass therefore
                // also fills the row from the model, which gives empty values if no model has been
                // set yet.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the id for model and 142 is the id for viewModel. Any other id reports false.
        if (69 == variableId) {
            setModel((com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel ViewModel) {
        // Bit 0x2 is in no mask used by executeBindings, so a new view model causes a pass that
        // changes no view. The new view model is picked up when the next tap reads mViewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing outside setModel and setViewModel can mark this row
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem model = mModel;
        java.lang.String modelArticleGtin = null;
        boolean modelChecked = false;
        com.galneto.retail.domain.article.model.Article modelArticle = null;
        int modelQuantity = 0;

        // 0x5 is the model bit 0x1 plus the full-invalidate bit 0x4. For example, after setModel
        // alone the flags are 0x1: 0x1 & 0x5 is nonzero, so the row is filled, and 0x1 & 0x4 is
        // zero, so the listeners are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the defaults stay in place (unchecked, null article, quantity
                // 0), and those defaults are still pushed to the views below.
                if (model != null) {
                    // read model.checked
                    modelChecked = model.getChecked();
                    // read model.article
                    modelArticle = model.getArticle();
                    // read model.quantity
                    modelQuantity = model.getQuantity();
                }

                // read model.article.gtin
                modelArticleGtin = (modelArticle != null) ? modelArticle.getGtin() : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentArticleName(this.itemPrintShipmentArticle, modelArticle);
            // The checkbox shows model.checked as it was at the last setModel.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemPrintShipmentArticleCheckbox, modelChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPrintShipmentArticleGtin, modelArticleGtin);
            com.galneto.retail.dravavex.print.shipments.SelectQuantitiesListBindingAdapter.printShipmentQuantity(this.itemPrintShipmentArticleQuantity, modelQuantity);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The checkbox uses callback 1, mboundView5 uses callback 2 and mboundView6 uses
            // callback 3.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.itemPrintShipmentArticleCheckbox, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView5, mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView6, mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId identifies which of the three views was tapped. Any other id falls through and
        // does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel
                com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel viewModel_1 = mViewModel;
                // model
                com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem model_1 = mModel;

                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    // The model is passed as it stands, possibly null. The tap is ignored only
                    // when no view model is set.
                    viewModel_1.onPlusTapped(model_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;
                // viewModel
                com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel viewModel_2 = mViewModel;
                // model
                com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem model_2 = mModel;

                // viewModel != null
                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    // Like the plus case, except that it calls onMinusTapped.
                    viewModel_2.onMinusTapped(model_2);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem model_3 = mModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;
                // viewModel
                com.galneto.retail.dravavex.print.shipments.SelectQuantitiesViewModel viewModel_3 = mViewModel;

                // viewModel != null
                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    // The checkbox tap reports the current model to the view model. The row views
                    // change only when the row is bound again.
                    viewModel_3.onCheckboxTapped(model_3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
