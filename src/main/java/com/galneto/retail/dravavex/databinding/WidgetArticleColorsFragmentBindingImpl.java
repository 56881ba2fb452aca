/*
 * Keeps the article colors widget's three top-level views in step with the view state LiveData
 * exposed by its view model. Setting the view model, or a change in that LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads the current state once and derives
 * all three visibilities from which state type it is. Unlike the barcodes widget, it has a single
 * dirty group, so any change recomputes everything.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Fills the superclass view fields from the inflated layout and implements setViewModel.
 */
public class WidgetArticleColorsFragmentBindingImpl extends WidgetArticleColorsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header and the RecyclerView get slots 3 and 4 because they carry ids but no binding
        // expression. Slots 0 to 2 hold the views that carry binding expressions.
        sViewsWithIds.put(R.id.article_colors_header, 3);
        sViewsWithIds.put(R.id.article_colors_rv, 4);
    }

    public WidgetArticleColorsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetArticleColorsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, because only the view-state LiveData is observed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Clears the tags used to find the three views that carry bindings.
        this.articleColorsCl.setTag(null);
        this.articleColorsLl.setTag(null);
        this.articleLoadingPb.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so that the visibilities are set even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the mask 0x7, so it forces the whole pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is accepted. Anything else returns false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model. It falls in mask 0x7, so the LiveData is registered
            // again from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Announces property 142 before scheduling the rebind.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, in executeBindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState> ViewState, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1 and reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while binding runs trigger another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState viewStateGetValue = null;
        // Read once, so this pass uses one view model throughout.
        com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel viewModel = mViewModel;
        int lOADINGViewViewStateGetValue = 0;
        int sUCCESSViewViewStateGetValue = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState> viewState = null;
        boolean viewStateGetValueInstanceofArticleColorsWidgetViewStateLoading = false;
        boolean viewStateGetValueInstanceofArticleColorsWidgetViewStateSuccess = false;
        boolean viewStateGetValueInstanceofArticleColorsWidgetViewStateNoResults = false;
        int viewViewStateGetValueInstanceofArticleColorsWidgetViewStateNoResultsGONEVISIBLE = 0;

        // 0x7 covers viewState, viewModel and invalidateAll. Example: a view-state change gives
        // 0x1, and 0x1 & 0x7 is nonzero, so all three visibilities are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewState = viewModel.getViewState();
                }
                // Binds slot 0 to whatever LiveData the current view model returns, replacing any
                // earlier registration.
                updateLiveDataRegistration(0, viewState);


                // A missing view model or LiveData leaves the value null, so all three instanceof
                // tests come out false.
                if (viewState != null) {
                    // read viewModel.viewState.getValue()
                    viewStateGetValue = viewState.getValue();
                }


                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Loading
                viewStateGetValueInstanceofArticleColorsWidgetViewStateLoading = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Loading;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Success
                viewStateGetValueInstanceofArticleColorsWidgetViewStateSuccess = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Success;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.NoResults
                viewStateGetValueInstanceofArticleColorsWidgetViewStateNoResults = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.NoResults;
            // These bits only record which branch each state test took, in the local copy; they
            // are not written back to mDirtyFlags.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateGetValueInstanceofArticleColorsWidgetViewStateLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateGetValueInstanceofArticleColorsWidgetViewStateSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewStateGetValueInstanceofArticleColorsWidgetViewStateNoResults) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.viewState.getValue() instanceof Loading ? View.VISIBLE : View.GONE
                lOADINGViewViewStateGetValue = viewStateGetValueInstanceofArticleColorsWidgetViewStateLoading? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.viewState.getValue() instanceof Success ? View.VISIBLE : View.GONE
                sUCCESSViewViewStateGetValue = viewStateGetValueInstanceofArticleColorsWidgetViewStateSuccess? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.viewState.getValue() instanceof NoResults ? View.GONE : View.VISIBLE
                viewViewStateGetValueInstanceofArticleColorsWidgetViewStateNoResultsGONEVISIBLE = viewStateGetValueInstanceofArticleColorsWidgetViewStateNoResults? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: a Loading state gives the progress bar VISIBLE, the content layout GONE and the
        // root layout VISIBLE, because only NoResults hides the root.
        if ((dirtyFlags & 0x7L) != 0) {

            this.articleColorsCl.setVisibility(sUCCESSViewViewStateGetValue);
            this.articleColorsLl.setVisibility(viewViewStateGetValueInstanceofArticleColorsWidgetViewStateNoResultsGONEVISIBLE);
            this.articleLoadingPb.setVisibility(lOADINGViewViewStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all (invalidateAll)
        flag 3 (0x8L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Success ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Success ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.Loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.NoResults ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState.NoResults ? View.GONE : View.VISIBLE
    flag mapping end*/
}
