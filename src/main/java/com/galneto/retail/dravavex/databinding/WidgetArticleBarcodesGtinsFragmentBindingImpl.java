/*
 * Binds the article barcodes and GTINs widget layout to its view model by watching two LiveData
 * values: a view state and a barcode/GTIN model. Setting the view model, or a change in either
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and recomputes only the groups they touch. The view-state group sets
 * the visibility of the content layout, the root layout and the progress bar. The barcode group
 * sets the two texts and falls back to a string resource when a value is missing.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Fills the view fields declared by its superclass from the inflated layout and keeps them in step
 * with the view model.
 */
public class WidgetArticleBarcodesGtinsFragmentBindingImpl extends WidgetArticleBarcodesGtinsFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go into fixed slots 5 to 8 of the
        // bindings array; slots 0 to 4 are the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_barcodes_gtins_header, 5);
        sViewsWithIds.put(R.id.article_barcodes_title_tv, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.article_gtins_title_tv, 8);
    }

    public WidgetArticleBarcodesGtinsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 must cover every slot used below, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WidgetArticleBarcodesGtinsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two LiveData slots handled
        // in onFieldChange. The casts follow the superclass constructor's parameter order, so the
        // slot indices here and in sViewsWithIds must agree.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.articleBarcodesGtinsCl.setTag(null);
        this.articleBarcodesGtinsLl.setTag(null);
        this.articleBarcodesTv.setTag(null);
        this.articleGtinsTv.setTag(null);
        this.articleLoadingPb.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single 0x8 bit already stands for every
                // group: both masks, 0xd and 0xe, include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value of the field.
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
        // Only variable id 142 is accepted, the same id setViewModel announces. Any other id
        // returns false, so the caller learns that this layout has no such variable.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidgetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes both visibility and text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the view state and 1
        // for the barcode model. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState>) object, fieldId);
            case 1 :
                return onChangeBarcodesGtins((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState> ViewState, int fieldId) {
        // A fieldId of 0 means the LiveData value as a whole changed. Only then is bit 0x1 set and
        // true returned to report that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarcodesGtins(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel> BarcodesGtins, int fieldId) {
        // Follows the same rule as onChangeViewState but sets bit 0x2, which only the text mask
        // 0xe contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while this method runs sets
        // fresh bits in mDirtyFlags instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works on a single view model.
        com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidgetViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState> viewState = null;
        com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState viewStateGetValue = null;
        boolean viewStateGetValueInstanceofLoading = false;
        boolean viewStateGetValueInstanceofSuccess = false;
        boolean viewStateGetValueInstanceofNoResults = false;
        int loadingVisibility = 0;
        int successVisibility = 0;
        int noResultsVisibility = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel> barcodesGtins = null;
        com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel barcodesGtinsGetValue = null;
        java.lang.String barcodes = null;
        java.lang.String gtins = null;
        boolean barcodesIsNull = false;
        boolean gtinsIsNull = false;
        java.lang.String barcodesText = null;
        java.lang.String gtinsText = null;

        // 0xf covers the four input bits. If none is set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers viewState, viewModel and invalidateAll. Example: a barcode LiveData
            // change alone gives 0x2, and 0x2 & 0xd is 0, so the visibility values are not
            // recomputed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewState = viewModel.getViewState();
                }
                // Registers the LiveData that the current view model returns as local field 0,
                // replacing the previous one, so later value changes arrive through onFieldChange.
                updateLiveDataRegistration(0, viewState);

                if (viewState != null) {
                    // read viewModel.viewState.getValue()
                    viewStateGetValue = viewState.getValue();
                }

                // With no view model, no LiveData or no value, viewStateGetValue is null and every
                // instanceof test is false.
                viewStateGetValueInstanceofLoading = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState.Loading;
                viewStateGetValueInstanceofSuccess = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState.Success;
                viewStateGetValueInstanceofNoResults = (viewStateGetValue) instanceof com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState.NoResults;
                // These bits only record which branch each state test took, following the flag
                // mapping at the end. They live in the local copy and are never written back to
                // mDirtyFlags.
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewStateGetValueInstanceofLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewStateGetValueInstanceofSuccess) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewStateGetValueInstanceofNoResults) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Loading shows the progress bar and Success shows the content layout; in any
                // other state each one is GONE.
                loadingVisibility = viewStateGetValueInstanceofLoading? android.view.View.VISIBLE : android.view.View.GONE;
                successVisibility = viewStateGetValueInstanceofSuccess? android.view.View.VISIBLE : android.view.View.GONE;
                // This one is inverted compared with the two above: NoResults hides the root
                // layout, and any other state, null included, leaves it VISIBLE.
                noResultsVisibility = viewStateGetValueInstanceofNoResults? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0xe covers barcodesGtins, viewModel and invalidateAll. A view-state change alone
            // (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.barcodesGtins
                    barcodesGtins = viewModel.getBarcodesGtins();
                }
                // Slot 1 here matches case 1 in onFieldChange.
                updateLiveDataRegistration(1, barcodesGtins);

                if (barcodesGtins != null) {
                    // read viewModel.barcodesGtins.getValue()
                    barcodesGtinsGetValue = barcodesGtins.getValue();
                }

                // A null model leaves both strings null, so both texts fall back to the
                // placeholder.
                if (barcodesGtinsGetValue != null) {
                    barcodes = barcodesGtinsGetValue.getBarcodes();
                    gtins = barcodesGtinsGetValue.getGtins();
                }

                barcodesIsNull = barcodes == null;
                gtinsIsNull = gtins == null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if(barcodesIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if(gtinsIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Uses the same mask as the block that set gtinsIsNull and barcodesIsNull, so those flags
        // are always computed when this runs. Each placeholder string is read from its own
        // TextView's resources.
        if ((dirtyFlags & 0xeL) != 0) {
            // missing values are shown with the "no article detail" text
            gtinsText = gtinsIsNull? this.articleGtinsTv.getResources().getString(R.string.no_article_detail) : gtins;
            barcodesText = barcodesIsNull? this.articleBarcodesTv.getResources().getString(R.string.no_article_detail) : barcodes;
        }
        // Visibility is only touched when its group is dirty, so a barcode-only change leaves the
        // three views as they are.
        if ((dirtyFlags & 0xdL) != 0) {

            this.articleBarcodesGtinsCl.setVisibility(successVisibility);
            this.articleBarcodesGtinsLl.setVisibility(noResultsVisibility);
            this.articleLoadingPb.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: barcodes "A" with gtins null shows "A" and the no_article_detail string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleBarcodesTv, barcodesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleGtinsTv, gtinsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel.barcodesGtins
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all (invalidateAll)
        flag 4 (0x10L): viewModel.viewState.getValue() instanceof Success, false
        flag 5 (0x20L): viewModel.viewState.getValue() instanceof Success, true
        flag 6 (0x40L): gtins == null, false
        flag 7 (0x80L): gtins == null, true
        flag 8 (0x100L): viewModel.viewState.getValue() instanceof NoResults, false
        flag 9 (0x200L): viewModel.viewState.getValue() instanceof NoResults, true
        flag 10 (0x400L): barcodes == null, false
        flag 11 (0x800L): barcodes == null, true
        flag 12 (0x1000L): viewModel.viewState.getValue() instanceof Loading, false
        flag 13 (0x2000L): viewModel.viewState.getValue() instanceof Loading, true
    flag mapping end*/
}
