/*
 * Binds one sizes-list row: the article fills the size label, the quantity info fills the stock
 * label, and a tap on the row calls the view model with the current article. Setters mark 0x1 for
 * article, 0x2 for quantityInfo and 0x4 for viewModel, with 0x8 as the invalidate bit, and
 * executeBindings touches a view only when its own bit or 0x8 is set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class WidgetTallaNixItemBindingImpl extends WidgetTallaNixItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chevron has an id without an expression, so it takes slot 3 after the root and
        // the two labels.
        sViewsWithIds.put(R.id.chevron, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WidgetTallaNixItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetTallaNixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sizeTv.setTag(null);
        this.stockTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, so the first pass can attach it to the root; the id 1
        // given to that listener returns as sourceId, which the single callback does not check.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside the 0x8, 0x9 and 0xa masks, so all three view blocks run on the
                // next pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4, 101 and 142 are the ids of article, quantityInfo and viewModel; other ids return
        // false.
        if (4 == variableId) {
            setArticle((com.galneto.retail.domain.article.model.Article) variable);
        }
        else if (101 == variableId) {
            setQuantityInfo((app.article5.QuantityInfo) variable);
        }
        else if (142 == variableId) {
            setViewModel((tallanix.TallaNixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable com.galneto.retail.domain.article.model.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setQuantityInfo(@Nullable app.article5.QuantityInfo QuantityInfo) {
        this.mQuantityInfo = QuantityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setViewModel(@Nullable tallanix.TallaNixViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x4, so this rebind leaves every view as is; the
            // new model is used from the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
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
            // Copy and clear under the lock so changes arriving during the pass schedule a new
            // one.
            mDirtyFlags = 0;
        }
        com.galneto.retail.domain.article.model.Article article = mArticle;
        app.article5.QuantityInfo quantityInfo = mQuantityInfo;

        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on invalidate, since the listener is final and reads the fields when
            // tapped.
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
        // Example: after setArticle the flags are 0x1; 0x1 & 0x9 is nonzero so the size label
        // updates, while 0x1 & 0xa is zero and the stock label stays.
        if ((dirtyFlags & 0x9L) != 0) {

            com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetBindingAdapter.sizeDescriptionAndCode(this.sizeTv, article);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The adapter receives quantityInfo as stored, possibly null.
            com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetBindingAdapter.quantityTextAndVisibilityFor(this.stockTv, quantityInfo);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // article
        com.galneto.retail.domain.article.model.Article article = mArticle;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        tallanix.TallaNixViewModel viewModel = mViewModel;



        // A tap with no view model does nothing; the article, even null, is passed on as is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSizeSelected(article);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): quantityInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
