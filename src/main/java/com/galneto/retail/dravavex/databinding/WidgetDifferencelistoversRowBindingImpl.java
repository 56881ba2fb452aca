/*
 * Binds one overs article row: it shows the count, name and description text of an
 * OverArticleModel and sends long presses on the root layout to the view model. Setters set a bit
 * in mDirtyFlags (viewModel 0x1, articleModel 0x2) and request a rebind; invalidateAll sets 0x4.
 * executeBindings reads and clears the bits under the lock and updates only the views whose inputs
 * changed. The long-press callback reads both variables when the press happens, so it always uses
 * the latest values.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetDifferencelistoversRowBindingImpl extends WidgetDifferencelistoversRowBinding implements com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the expected view has an id without a binding expression, so it takes the last
        // slot, index 4.
        sViewsWithIds.put(R.id.dl_over_row_expected, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnLongClickListener mCallback2;

    public WidgetDifferencelistoversRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indices 0 to 4, with the root at 0 and bound views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistoversRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the base constructor's parameter order, slot 3 is the count view, 4 the
        // expected view, 1 the name view and 2 the size/color view.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.dlOverRowCount.setTag(null);
        this.dlOverRowName.setTag(null);
        this.dlOverRowSizeColor.setTag(null);
        // The root layout has no id, so it is kept in a private field instead of a public one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR still rebinds everything: 0x4 is part of both the 0x6
                // text mask and the 0x4 listener mask.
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
        // The id 142 is shared with the header binding's viewModel variable, and 5 selects
        // articleModel; any other id returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel) variable);
        }
        else if (5 == variableId) {
            setArticleModel((app.difference.OverArticleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setArticleModel(@Nullable app.difference.OverArticleModel ArticleModel) {
        this.mArticleModel = ArticleModel;
        synchronized(this) {
            // A new articleModel sets 0x2, and 0x2 & 0x6 = 0x2, so the three texts are read again.
            // A new viewModel (0x1) misses both masks and updates no views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        java.lang.String articleModelAmountCountedOverText = null;
        java.lang.String articleModelArticleName = null;
        app.difference.OverArticleModel articleModel = mArticleModel;
        java.lang.String articleModelArticleDescription = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all three texts are set to null, which clears whatever an
                // earlier model showed.
                if (articleModel != null) {
                    // read articleModel.amountCountedOverText
                    articleModelAmountCountedOverText = articleModel.getAmountCountedOverText();
                    // read articleModel.articleName
                    articleModelArticleName = articleModel.getArticleName();
                    // read articleModel.articleDescription
                    articleModelArticleDescription = articleModel.getArticleDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOverRowCount, articleModelAmountCountedOverText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOverRowName, articleModelArticleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOverRowSizeColor, articleModelArticleDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation, since the listener object never changes.
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelOnOverArticleLongPressedArticleModelJavaLangObjectNull = false;
        // articleModel
        app.difference.OverArticleModel articleModel = mArticleModel;
        // callback result value
        boolean viewModelOnOverArticleLongPressedArticleModel = false;


        // With no view model the result stays false, so the long press is reported as not handled.
        viewModelOnOverArticleLongPressedArticleModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelOnOverArticleLongPressedArticleModelJavaLangObjectNull) {

            // The current articleModel is passed even if it is null, and the view model's boolean
            // becomes the handled result of the long press.
            viewModelOnOverArticleLongPressedArticleModel = viewModel.onOverArticleLongPressed(articleModel);
        }
        return viewModelOnOverArticleLongPressedArticleModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): articleModel
        flag 2 (0x4L): null
    flag mapping end*/
}
