/*
 * Keeps the sizes widget's views in line with the latest view state: a new view model or a new
 * LiveData value sets a dirty bit and requests a rebind, and executeBindings then reads the
 * current value once and derives every visibility and the title from it. Bit 0x1 means the
 * LiveData value changed, 0x2 the view model was replaced and 0x4 a full invalidate; any of them,
 * under mask 0x7, reruns the whole computation. The single observed slot, 0, is re-pointed on each
 * pass to whatever LiveData the current view model returns.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Binds the article-sizes widget layout to TallaNixWidgetViewModel. It observes one LiveData,
 * the view model's viewState, and from it sets the visibility of the progress bar, the list and
 * the whole root.
 */
public class WidgetTallaNixFragmentBindingImpl extends WidgetTallaNixFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views carry ids but no expressions, so they take slots 4 to 6 after the root and
        // the three bound views.
        sViewsWithIds.put(R.id.top_article_sizes_border, 4);
        sViewsWithIds.put(R.id.loading_sizes_ll, 5);
        sViewsWithIds.put(R.id.bottom_article_sizes_border, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetTallaNixFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, three bound views and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetTallaNixFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the viewState LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.loadingSizesPb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sizesRv.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass recomputes everything.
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
        // Only id 142, viewModel, is accepted; other ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Replacing the view model falls under the same 0x7 mask, so the LiveData registration
            // is redone on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // 142 is the viewModel variable id, so observers of that property on this binding are
        // told.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered with the viewState LiveData, so the object has
                // that type.
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState> ViewModelViewState, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind, while other ids cause none.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewStateViewIsNoResultsViewModelViewStateViewVISIBLEViewViewGoneView = 0;
        int viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEViewViewGoneView = 0;
        boolean viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEV = false;
        boolean viewModelViewStateViewIsSuccess = false;
        boolean viewModelViewStateViewIsNoResults = false;
        int viewModelViewStateViewIsSuccessViewModelViewStateViewVISIBLEViewViewGoneView = 0;
        com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetViewModel viewModel = mViewModel;
        // Stays null when the view model is null, its viewState is null or the LiveData holds no
        // value; then every instanceof test is false, so the progress bar and list are GONE, the
        // root stays VISIBLE and the title adapter gets null.
        com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState viewModelViewState = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState> viewModelViewState1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState1 = viewModel.getViewState();
                }
                // Runs even when viewModelViewState1 is null, which drops the observer from a
                // LiveData left behind by an earlier view model.
                updateLiveDataRegistration(0, viewModelViewState1);


                if (viewModelViewState1 != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewState = viewModelViewState1.getValue();
                }


                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.Loading
                viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEV = (viewModelViewState) instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.Loading;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.Success
                viewModelViewStateViewIsSuccess = (viewModelViewState) instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.Success;
                // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.NoResults
                viewModelViewStateViewIsNoResults = (viewModelViewState) instanceof com.galneto.retail.dravavex.widget.article.sizes.model.TallaNixWidgetViewState.NoResults;
            // These bits go into the local copy only; the visibilities below are taken straight
            // from the booleans.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEV) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateViewIsSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateViewIsNoResults) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // visible only while loading
                viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEViewViewGoneView = ((viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEV) ? (View.VISIBLE) : (View.GONE));
                // visible only on success
                viewModelViewStateViewIsSuccessViewModelViewStateViewVISIBLEViewViewGoneView = ((viewModelViewStateViewIsSuccess) ? (View.VISIBLE) : (View.GONE));
                // hidden when there are no results
                viewModelViewStateViewIsNoResultsViewModelViewStateViewVISIBLEViewViewGoneView = ((viewModelViewStateViewIsNoResults) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: Loading gives progress VISIBLE, list GONE, root VISIBLE; Success gives list
            // VISIBLE, progress GONE, root VISIBLE; NoResults makes the root GONE, hiding the
            // title and everything else with it.
            this.loadingSizesPb.setVisibility(viewModelViewStateViewIsLoadingViewModelViewStateViewVISIBLEViewViewGoneView);
            this.mboundView0.setVisibility(viewModelViewStateViewIsNoResultsViewModelViewStateViewVISIBLEViewViewGoneView);
            this.sizesRv.setVisibility(viewModelViewStateViewIsSuccessViewModelViewStateViewVISIBLEViewViewGoneView);
            // The adapter receives the raw state, which can be null.
            com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetBindingAdapter.tallaNixTitle(this.title, viewModelViewState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
