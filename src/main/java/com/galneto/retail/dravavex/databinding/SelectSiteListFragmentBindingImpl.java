/*
 * Binds the site-selection screen's view model to its layout. It observes the view model's
 * view-state LiveData and sets the visibility of the search view, the progress bar and the
 * no-results text from whether the current state is ChooseSite, Loading or NoResults. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * reads and clears those bits under the object lock and applies the three visibilities. The
 * constructor ends with invalidateAll, so the first pass reads every value and registers the
 * LiveData observer.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.BR;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SelectSiteListFragmentBindingImpl extends SelectSiteListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by its id, at slot 4 of the bindings array; slots 0 to 3
        // are the views that mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.site_list_rv, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public SelectSiteListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 5 views, indexed in the order
        // the private constructor's casts expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectSiteListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the
        // view-state LiveData.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[3]
            , (TypeFacedTextView) bindings[2]
            , (SearchView) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.fragmentSelectSiteProgressbar.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.noSiteListResultsTv.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all flag, so the first executeBindings pass computes every
        // visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x4 alone is enough, because every binding
                // block in executeBindings tests the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags, and again
            // after any setter call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the only variable id this layout accepts, and it is the same id sent to
        // notifyPropertyChanged in setViewModel; any other id returns false, so the caller can
        // tell the variable was not applied.
        if (142 == variableId) {
            setViewModel((SelectSiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectSiteListViewModel ViewModel) {
        // Stores the reference before flagging, so the pending rebind reads the new view model;
        // the old LiveData registration is replaced only when executeBindings runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view-state LiveData registered in executeBindings; no other slot
                // exists, so other ids fall through to false.
                return onChangeViewModelViewState((LiveData<SelectSiteListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(LiveData<SelectSiteListViewState> ViewModelViewState, int fieldId) {
        // A LiveData change arrives with BR._all; setting 0x1 and returning true makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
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
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectSiteListViewModel viewModel = mViewModel;
        boolean isChooseSite = false;
        boolean isLoading = false;
        boolean isNoResults = false;
        int searchViewVisibility = 0;
        int progressBarVisibility = 0;
        int noResultsVisibility = 0;
        LiveData<SelectSiteListViewState> viewModelViewState = null;
        SelectSiteListViewState viewModelViewStateValue = null;

        // Any of the three flags forces a full re-read, because every visibility depends on both
        // the view model and its LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.viewState
                    viewModelViewState = null;
                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Registers the current LiveData in slot 0, or drops the registration when it
                    // is null, so that later changes to it reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelViewState);


                    // A null view model, a null LiveData or a null value leaves the value null;
                    // every instanceof test then fails and all three views become GONE.
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.getValue()
                        viewModelViewStateValue = viewModelViewState.getValue();
                    }


                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.ChooseSite
                    isChooseSite = viewModelViewStateValue instanceof SelectSiteListViewState.ChooseSite;
                if((dirtyFlags & 0x7L) != 0) {
                    if(isChooseSite) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.Loading
                    isLoading = viewModelViewStateValue instanceof SelectSiteListViewState.Loading;
                if((dirtyFlags & 0x7L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.NoResults
                    isNoResults = viewModelViewStateValue instanceof SelectSiteListViewState.NoResults;
                if((dirtyFlags & 0x7L) != 0) {
                    if(isNoResults) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.ChooseSite ? View.VISIBLE : View.GONE
                    searchViewVisibility = ((isChooseSite) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.Loading ? View.VISIBLE : View.GONE
                    progressBarVisibility = ((isLoading) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewState.NoResults ? View.VISIBLE : View.GONE
                    noResultsVisibility = ((isNoResults) ? (View.VISIBLE) : (View.GONE));
        }
        // Only these three views change; the RecyclerView's visibility is never touched. For
        // example, a Loading value makes the progress bar VISIBLE and both the search view and the
        // no-results text GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.fragmentSelectSiteProgressbar.setVisibility(progressBarVisibility);
            this.noSiteListResultsTv.setVisibility(noResultsVisibility);
            this.searchView.setVisibility(searchViewVisibility);
        }
    }
    // dirty flags: 0x1 viewModel.viewState, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
