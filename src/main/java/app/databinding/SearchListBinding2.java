/*
 * Drives a search list screen from a NorneVelViewModel. Its view-state LiveData feeds the title,
 * progress bar, list container, search view and results list, and its filtered-list-state LiveData
 * feeds the empty text. setViewModel marks the model dirty. executeBindings then fetches both
 * LiveData objects, registers them in observed slots 0 and 1, and passes their current values to
 * the ViewVisibilityBindings helpers. Later emissions arrive through onFieldChange, which sets one
 * dirty bit so the next pass rebinds only the views that depend on it.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

public class SearchListBinding2 extends app.databinding.SearchListBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is reached by id, while the other slots come from binding tags. That is why the
        // view in slot 7 has no tag cleared below.
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.searchHeader, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout listContainer;

    public SearchListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots. Slot 0 is the root and slot 6 the list container, both kept privately; the
        // rest go to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SearchListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.searchTitle.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[6];
        this.listContainer.setTag(null);
        this.emptyText.setTag(null);
        this.searchView.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both masks 0xd and 0xe, so the first pass fetches and registers
                // both LiveData objects.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 118 is accepted and sets the view model. Any other id returns false with no
        // change.
        if (118 == variableId) {
            setViewModel((app.shipments.nornevel.NorneVelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.shipments.nornevel.NorneVelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model makes the next pass fetch,
            // re-register and bind both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument to updateLiveDataRegistration: 0 for view
        // state, 1 for filtered list state.
        switch (localFieldId) {
            case 0 :
                return onChangeListState((LiveData) object, fieldId);
            case 1 :
                return onChangeSearchState((LiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the observed value changed
    private boolean onChangeListState(LiveData ListState, int fieldId) {
        // Any other fieldId is ignored and returns false, so nothing is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchState(LiveData SearchState, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shipments.nornevel.NorneVelViewModel viewModel = this.viewModel;
        app.shipments.FilteredListState searchStateObservedState = null;
        app.shipments.ListState listState = null;
        LiveData<app.shipments.ListState> ListState = null;
        LiveData<app.shipments.FilteredListState> SearchState = null;

        // 0xf is the union of all four bits, so this test skips both fetches only when nothing is
        // dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: the view-state LiveData emits and sets 0x1. 0x1 & 0xd is non-zero and 0x1 &
            // 0xe is zero, so only this fetch and the five visibility bindings run.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    ListState = viewModel.getViewState();
                }
                // When the model is null, this registers null and drops the earlier observation in
                // slot 0.
                updateLiveDataRegistration(0, ListState);
                if (ListState != null) {
                    // getValue can return null before the LiveData holds a value, and the helpers
                    // then receive null.
                    listState = ListState.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    SearchState = viewModel.getFilteredListState();
                }
                updateLiveDataRegistration(1, SearchState);
                if (SearchState != null) {
                    searchStateObservedState = SearchState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // All five helpers receive the same listState, which is null when there is no model or
            // no value yet.
            app.shipments.nornevel.ViewVisibilityBindings.bindSearchTitle(this.searchTitle, listState);
            app.shipments.nornevel.ViewVisibilityBindings.bindProgressBar(this.progressBar, listState);
            app.shipments.nornevel.ViewVisibilityBindings.bindListContainer(this.listContainer, listState);
            app.shipments.nornevel.ViewVisibilityBindings.bindSearchView(this.searchView, listState);
            app.shipments.nornevel.ViewVisibilityBindings.bindResultsList(this.resultsList, listState);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // searchStateObservedState is null unless the 0xe branch above ran and found a value.
            app.shipments.nornevel.ViewVisibilityBindings.bindEmptyText(this.emptyText, searchStateObservedState);
        }
    }
    // dirty flags: 0x1 view state, 0x2 filtered list state, 0x4 view model, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
