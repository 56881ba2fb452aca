/*
 * Writes an ArticleRowModel's description and counted amount into the row's two text views.
 * setArticleModel sets bit 0x2 and requests a rebind, and invalidateAll sets 0x4. executeBindings
 * copies and clears the mask under the lock, then refreshes both texts when either bit is set. The
 * view model is only stored: nothing in executeBindings reads it, so setting it changes no view.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.optionlist.models.ArticleRowModel;

public class WidgetEvveVexListRowBindingImpl extends WidgetEvveVexListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is passed, so mapBindings fills all three slots without looking views up by
        // id.
        sViewsWithIds = null;
    }
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public WidgetEvveVexListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetEvveVexListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the count view and slot 1 the name view. Slot 0, the root container, is
        // kept only in mboundView0.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widgetEvveVexListOptionRowCount.setTag(null);
        this.widgetEvveVexListOptionRowName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because the single mask tested in executeBindings, 0x6,
                // includes it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 matches the id that setArticleModel notifies and 142 selects the view model. Other ids
        // return false, and a value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setArticleModel((ArticleRowModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((EvveVexListWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleModel(@Nullable ArticleRowModel ArticleModel) {
        this.mArticleModel = ArticleModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no bit is set, no change is notified and no rebind is requested.
     */
    public void setViewModel(@Nullable EvveVexListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count given to the superclass is 0, so no field change arrives and the result
        // is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String articleModelArticleDescription = null;
        String articleModelAmountCountedText = null;
        ArticleRowModel articleModel = mArticleModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves both texts null, which clears the two views on this pass.
                if (articleModel != null) {
                    // read articleModel.articleDescription
                    articleModelArticleDescription = articleModel.getArticleDescription();
                    // read articleModel.amountCountedText
                    articleModelAmountCountedText = articleModel.getAmountCountedText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts are written whenever the article bit or the full-invalidation bit is set,
            // even if only one value changed.
            TextViewBindingAdapter.setText(this.widgetEvveVexListOptionRowCount, articleModelAmountCountedText);
            TextViewBindingAdapter.setText(this.widgetEvveVexListOptionRowName, articleModelArticleDescription);
        }
    }
}
