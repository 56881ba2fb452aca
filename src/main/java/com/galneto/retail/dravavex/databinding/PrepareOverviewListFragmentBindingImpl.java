/*
 * Drives the overview list fragment from OverviewListViewModel: the setters record which input
 * changed as dirty bits and request a rebind, and executeBindings turns those bits into view
 * updates. The list view model's viewState LiveData is registered in observer slot 0, so a new
 * value arrives through onFieldChange, sets its own bit and triggers another pass. Each pass shows
 * the progress bar, error text, empty-list text or RecyclerView according to the state's subtype
 * and sets the empty-list text from noEntriesText. Flag reads and writes are synchronized on this
 * so setters and executeBindings never touch them at once.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewModel;
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewState;

public class PrepareOverviewListFragmentBindingImpl extends PrepareOverviewListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all four child views are located through their binding tags; none is
        // listed here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrepareOverviewListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the progress bar, error text, empty-list text and
        // RecyclerView at 1 to 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrepareOverviewListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, the single viewState LiveData in slot 0.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareLoadEmptyListTv.setTag(null);
        this.prepareLoadErrorTv.setTag(null);
        this.prepareLoadingPb.setTag(null);
        this.prepareOverviewListRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, which on its own satisfies both the 0xa and 0xd
                // masks in executeBindings, so every view is refreshed.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 feeds setNoEntriesText and id 55 setListViewModel; any other id returns false.
        if (72 == variableId) {
            setNoEntriesText((java.lang.Integer) variable);
        }
        else if (55 == variableId) {
            setListViewModel((com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoEntriesText(@Nullable java.lang.Integer NoEntriesText) {
        this.mNoEntriesText = NoEntriesText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // A new view model sets 0x4, which falls in the 0xd mask, so the next pass re-reads
            // viewState and moves the LiveData registration to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the library a rebind is needed; bit 0x1 makes the next pass recompute
     * visibilities without touching the text.
     */
    private boolean onChangeListViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewState> ListViewModelViewState, int fieldId) {
        // field id 0 stands for any change of the observed value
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer noEntriesText = mNoEntriesText;
        OverviewListViewModel listViewModel = mListViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxNoEntriesText = 0;
        int listViewModelViewStateNoResultsVisibility = 0;
        int listViewModelViewStateErrorVisibility = 0;
        int listViewModelViewStateLoadingVisibility = 0;
        int listViewModelViewStateSuccessVisibility = 0;

        // 0xa combines noEntriesText (0x2) with full rebind (0x8). ViewDataBinding.safeUnbox turns
        // a null Integer into 0.
        if ((dirtyFlags & 0xaL) != 0) {
            // read SafeUnbox(noEntriesText)
            androidxDatabindingViewDataBindingSafeUnboxNoEntriesText = ViewDataBinding.safeUnbox(noEntriesText);
        }
        // 0xd combines viewState value (0x1), listViewModel (0x4) and full rebind (0x8); changing
        // only noEntriesText skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<OverviewListViewState> listViewModelViewState = null;
            OverviewListViewState listViewModelViewStateValue = null;

            if (listViewModel != null) {
                // read listViewModel.viewState
                listViewModelViewState = listViewModel.getViewState();
            }
            // Registering even a null LiveData lets the slot drop its observer of a previous view
            // model; with a LiveData, value changes come back through onFieldChange once the
            // binding has a lifecycle owner.
            updateLiveDataRegistration(0, listViewModelViewState);

            // A missing view model or LiveData leaves the value null, and null is an instance of
            // no state, so all four views below become GONE.
            if (listViewModelViewState != null) {
                // read listViewModel.viewState.value
                listViewModelViewStateValue = listViewModelViewState.getValue();
            }

            boolean listViewModelViewStateValueErrorInstanceOf = listViewModelViewStateValue instanceof OverviewListViewState.Error;
            boolean listViewModelViewStateValueNoResultsInstanceOf = listViewModelViewStateValue instanceof OverviewListViewState.NoResults;
            boolean listViewModelViewStateValueSuccessInstanceOf = listViewModelViewStateValue instanceof OverviewListViewState.Success;
            boolean listViewModelViewStateValueLoadingInstanceOf = listViewModelViewStateValue instanceof OverviewListViewState.Loading;
            if((dirtyFlags & 0xdL) != 0) {
                if(listViewModelViewStateValueErrorInstanceOf) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(listViewModelViewStateValueNoResultsInstanceOf) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(listViewModelViewStateValueSuccessInstanceOf) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(listViewModelViewStateValueLoadingInstanceOf) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Each view is VISIBLE only when the state is its own subtype. Example: a Loading
            // value makes the progress bar VISIBLE and the error text, empty-list text and
            // RecyclerView GONE.
            listViewModelViewStateErrorVisibility = listViewModelViewStateValueErrorInstanceOf ? View.VISIBLE : View.GONE;
            listViewModelViewStateNoResultsVisibility = listViewModelViewStateValueNoResultsInstanceOf ? View.VISIBLE : View.GONE;
            listViewModelViewStateSuccessVisibility = listViewModelViewStateValueSuccessInstanceOf ? View.VISIBLE : View.GONE;
            listViewModelViewStateLoadingVisibility = listViewModelViewStateValueLoadingInstanceOf ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // The Integer is used as a string resource id by TextView.setText(int).
            this.prepareLoadEmptyListTv.setText(androidxDatabindingViewDataBindingSafeUnboxNoEntriesText);
        }
        // Visibilities are applied in one step after all four are computed, under the same mask
        // that computed them.
        if ((dirtyFlags & 0xdL) != 0) {
            this.prepareLoadEmptyListTv.setVisibility(listViewModelViewStateNoResultsVisibility);
            this.prepareLoadErrorTv.setVisibility(listViewModelViewStateErrorVisibility);
            this.prepareLoadingPb.setVisibility(listViewModelViewStateLoadingVisibility);
            this.prepareOverviewListRv.setVisibility(listViewModelViewStateSuccessVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel.viewState
        flag 1 (0x2L): noEntriesText
        flag 2 (0x4L): listViewModel
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
