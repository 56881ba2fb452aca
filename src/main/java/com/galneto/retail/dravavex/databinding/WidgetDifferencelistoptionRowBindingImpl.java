/*
 * Concrete binding for an article row. It fills the count and name texts from the article model
 * and applies visibility, setArticleTextColor and the expected text, which depend on both the
 * article model and the view model's expected-count-column flag. Each setter stores its value,
 * sets one dirty bit and requests a rebind; executeBindings takes and clears the mask under the
 * lock and runs only the adapter calls whose mask overlaps it. The row has no listeners and tracks
 * no observable fields, so refreshes come only from the two setters or from invalidateAll.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class WidgetDifferencelistoptionRowBindingImpl extends WidgetDifferencelistoptionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id; all four, including the root, are found through their layout
        // tags.
        sViewsWithIds = null;
    }
    // Pending changes: 0x1 view model, 0x2 article model, 0x4 full rebind
    private long mDirtyFlags = -1L;
    /**
     * The root container in slot 0 is kept only privately, because the base class exposes just the
     * three text views.
     */
    private final ConstraintLayout rootLayout;

    public WidgetDifferencelistoptionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistoptionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 for name, 2 for count and 3 for expected, so these casts follow the
        // superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.dlOptionRowCount.setTag(null);
        this.dlOptionRowExpected.setTag(null);
        this.dlOptionRowName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x4, which overlaps every mask in executeBindings, so the first pass
        // writes all texts, visibility, colours and the expected text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 142 selects the view model and 5 the article model; unknown ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel) variable);
        }
        else if (5 == variableId) {
            setArticleModel((app.difference.DifferenceListArticleModel) variable);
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
    public void setArticleModel(@Nullable app.difference.DifferenceListArticleModel ArticleModel) {
        this.mArticleModel = ArticleModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock the setters use means a bit set by a concurrent setter survives
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ViewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        boolean viewModelExpectedCountColumnVisible = false;
        // ArticleModel
        app.difference.DifferenceListArticleModel articleModel = mArticleModel;
        java.lang.String articleModelAmountCountedText = null;
        java.lang.String articleModelArticleDescription = null;

        // The visibility flag is read on any change because the 0x7 adapters below take it.
        // Article getters run only when bit 0x2 or 0x4 is set, and those locals are used only
        // under that same 0x6 mask.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.expectedCountColumnVisible
                    viewModelExpectedCountColumnVisible = viewModel.getExpectedCountColumnVisible();
                }

                if (((dirtyFlags & 0x6L) != 0)) {
                        if (articleModel != null) {
                            // read ArticleModel.amountCountedText
                            articleModelAmountCountedText = articleModel.getAmountCountedText();
                            // read ArticleModel.articleDescription
                            articleModelArticleDescription = articleModel.getArticleDescription();
                        }
                }
        }
        // Example: after setViewModel alone the mask is 0x1, so these texts keep their previous
        // values while the 0x5 visibility block and the 0x7 block still run.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOptionRowCount, articleModelAmountCountedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOptionRowName, articleModelArticleDescription);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            app.difference.ArticleBindingsKt.setViewVisibility(this.dlOptionRowCount, viewModelExpectedCountColumnVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // These three calls take the article model itself, which is null when unset, together
            // with the flag, which stays false when the view model is null.
            app.difference.ArticleBindingsKt.setArticleTextColor(this.dlOptionRowCount, articleModel, viewModelExpectedCountColumnVisible);
            app.difference.ArticleBindingsKt.bindArticleText(this.dlOptionRowExpected, articleModel, viewModelExpectedCountColumnVisible);
            app.difference.ArticleBindingsKt.setArticleTextColor(this.dlOptionRowName, articleModel, viewModelExpectedCountColumnVisible);
        }
    }
}
