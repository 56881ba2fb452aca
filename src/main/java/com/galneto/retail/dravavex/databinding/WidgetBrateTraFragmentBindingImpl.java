/*
 * Keeps the three container views of the prices widget in step with the view model's view-state
 * LiveData. Setting the view model ORs a bit into mDirtyFlags and asks for a rebind, and so does a
 * new LiveData value. executeBindings later takes and clears those bits under the lock and
 * re-reads the LiveData from the view model. It re-registers that LiveData as observed slot 0 and
 * sets each visibility from the subtype of the current value. Emissions only reach onFieldChange
 * and onViewStateChanged after that registration, so a value change is seen only once a binding
 * pass has run with a view model set.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Shows the loading spinner, the price container or neither. The choice depends on which
 * BrateTraWidgetViewState subtype the view model's LiveData holds.
 */
public class WidgetBrateTraFragmentBindingImpl extends WidgetBrateTraFragmentBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The header and the list are found by view id and land in slots 3 and 4; because they
        // carry no binding tag, the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_prices_header, 3);
        sViewsWithIds.put(R.id.article_prices_rv, 4);
    }

    public WidgetBrateTraFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills five slots: 0 to 2 hold the tagged views whose
        // visibility is bound, and 3 and 4 hold the id-mapped header and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WidgetBrateTraFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because exactly one observable is watched, the view-state
        // LiveData under id 0.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        // Removes the binding tags that mapBindings used to locate these views.
        this.articleLoadingPb.setTag(null);
        this.brateTraCl.setTag(null);
        this.brateTraLl.setTag(null);
        // setRootTag links this binding to root, and invalidateAll queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of ORing drops earlier bits harmlessly, since 0x4 alone
            // already passes the 0x7 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters write under; any non-zero value means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 142 is consumed and routed to setViewModel; any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel ViewModel) {
        // The model is stored before bit 0x2 is raised, so the pass that requestRebind schedules
        // reads this model; notifyPropertyChanged(142) tells listeners on this binding about the
        // change.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other id is reported as unhandled.
        switch (localFieldId) {
            case 0: {
                return onViewStateChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onViewStateChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState> ViewState, int fieldId) {
        // fieldId 0 signals a new LiveData value; setting 0x1 and returning true lets the base
        // class schedule executeBindings.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a change arriving while the views update sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults equal View.VISIBLE, but they only reach the views under the same 0x7 test
        // that assigns real values first.
        int articleLoadingPbVisibility = 0;
        int brateTraClVisibility = 0;
        int brateTraLlVisibility = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState> viewState = null;
        com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState viewStateValue = null;
        com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.viewState
                viewState = viewModel.getViewState();
            }
            // Runs on every dirty pass, even with null, so observation follows the LiveData of
            // whichever view model is current.
            updateLiveDataRegistration(0, viewState);


            if (viewState != null) {
                // read viewModel.viewState.getValue()
                viewStateValue = viewState.getValue();
            }

            // instanceof is false for null, so with no view model, no LiveData or no value, all
            // three flags are false.
            boolean viewStateLoading = viewStateValue instanceof com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState.Loading;
            boolean viewStateSuccess = viewStateValue instanceof com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState.Success;
            boolean viewStateNoResults = viewStateValue instanceof com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState.NoResults;
            // the higher dirty bits record which branch was taken; only the low bits are checked below
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateLoading ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateSuccess ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateNoResults ? 0x100L : 0x80L;
            }

            // Trace: Loading gives the progress bar VISIBLE, the constraint layout GONE and the
            // outer layout VISIBLE; NoResults gives GONE, GONE and GONE; a null value gives GONE,
            // GONE and VISIBLE.
            articleLoadingPbVisibility = viewStateLoading ? View.VISIBLE : View.GONE;
            brateTraClVisibility = viewStateSuccess ? View.VISIBLE : View.GONE;
            // the whole widget is hidden when there are no prices
            brateTraLlVisibility = viewStateNoResults ? View.GONE : View.VISIBLE;
        }
        // With no low bit set, the views keep whatever the previous pass gave them.
        if ((dirtyFlags & 0x7L) != 0) {

                this.articleLoadingPb.setVisibility(articleLoadingPbVisibility);
                this.brateTraCl.setVisibility(brateTraClVisibility);
                this.brateTraLl.setVisibility(brateTraLlVisibility);
        }
    }
    // dirty bits: 0x1 view state changed, 0x2 view model set, 0x4 full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
