/*
 * Drives a search screen's view visibility and count text from an OverviewListViewModel's view
 * state and a separate result count. executeBindings registers the view-state LiveData as local
 * field 0 and maps each OverviewState subtype to a set of views. Success shows the search view and
 * list, Failure the title text, Idle the empty text and Empty the progress bar. The result count
 * is written to the title text. setViewModel and setResultCount each set their bit and request a
 * rebind, and onFieldChange sets the state bit when the LiveData emits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.overview.OverviewListViewModel;
import app.overview.OverviewState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SearchResultsBinding2 extends SearchBinding3 {

    private static final SparseIntArray viewIdSparseArray;
    static {
        // With no id map, all six views are found through their binding tags.
        viewIdSparseArray = null;
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 view state emitted, 2 new result count, 4 new view model, 8 full invalidation.
     */
    private long dirtyFlags = -1L;
    public SearchResultsBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, null, viewIdSparseArray));
    }
    private SearchResultsBinding2(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        super(retailDataBindingComponent, root, 1, (SearchView) bindings[3], (RecyclerView) bindings[4], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1], (ProgressBar) bindings[5]);
        super.searchView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.list.setTag(null);
        super.titleText.setTag(null);
        super.emptyText.setTag(null);
        super.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeStateLiveData(LiveData<OverviewState> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(OverviewListViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setResultCount(Integer ResultCount) {
        super.resultCount = ResultCount;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelViewStateKIdle = false;
        boolean viewModelViewStateKImplFailureBoolean = false;
        boolean viewModelViewStateKEmptyBoolean = false;
        int resultCountInt = 0;
        boolean viewModelViewStateKSuccessBoolean = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer resultCount = super.resultCount;
        app.overview.OverviewListViewModel viewModel = super.viewModel;
        // Mask 10 covers bits 2 and 8; a null count unboxes to 0.
        resultCountInt = ((dirtyFlags & 10) != 0) ? safeUnbox(resultCount) : 0;
        // Mask 13 (bits 1, 4, 8) re-reads the state whenever the LiveData emits, the view model
        // changes or everything is invalidated.
        if ((dirtyFlags & 13) != 0) {
            LiveData<OverviewState> viewModelViewState = null;
            OverviewState viewModelViewStateObj = null;
            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // A null LiveData, when no view model is set, replaces any earlier observer in slot 0
            // with none.
            updateLiveDataRegistration(0, viewModelViewState);
            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateObj = viewModelViewState.getValue();
            }

            // A null state makes all four tests false, so every state-driven view below is set to
            // GONE.
            viewModelViewStateKIdle = viewModelViewStateObj instanceof OverviewState.Idle;
            viewModelViewStateKImplFailureBoolean = viewModelViewStateObj instanceof OverviewState.Failure;
            viewModelViewStateKSuccessBoolean = viewModelViewStateObj instanceof OverviewState.Success;
            viewModelViewStateKEmptyBoolean = viewModelViewStateObj instanceof OverviewState.Empty;
            if ((dirtyFlags & 13) != 0) {
                if (viewModelViewStateKIdle) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModelViewStateKImplFailureBoolean) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModelViewStateKSuccessBoolean) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModelViewStateKEmptyBoolean) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        int viewModelViewStateKIdleObjViewModelViewStateInt = 0;
        int viewModelViewStateKImplFailureViewModelViewInt = 0;
        int viewModelViewStateKSuccessInt = 0;
        int viewModelViewStateKEmptyInt = 0;
        if ((dirtyFlags & 13) != 0) {
            // Each flag becomes VISIBLE or GONE; for example, a Success value gives VISIBLE for
            // the search view and list and GONE for the title text, empty text and progress bar.
            viewModelViewStateKIdleObjViewModelViewStateInt = viewModelViewStateKIdle ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelViewStateKImplFailureViewModelViewInt = viewModelViewStateKImplFailureBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelViewStateKSuccessInt = viewModelViewStateKSuccessBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            viewModelViewStateKEmptyInt = viewModelViewStateKEmptyBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 13) != 0) {
            super.searchView.setVisibility(viewModelViewStateKSuccessInt);
            super.list.setVisibility(viewModelViewStateKSuccessInt);
            super.titleText.setVisibility(viewModelViewStateKImplFailureViewModelViewInt);
            super.emptyText.setVisibility(viewModelViewStateKIdleObjViewModelViewStateInt);
            super.progressBar.setVisibility(viewModelViewStateKEmptyInt);
        }
        if ((dirtyFlags & 10) != 0) {
            // TextView.setText(int) looks the value up as a string resource id; this runs after
            // the visibility pass whenever bit 2 or 8 is set.
            super.titleText.setText(resultCountInt);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set; masks 10 and 13 both include it, so the first pass binds both the
            // count and the state.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered LiveData, the view state read in executeBindings.
        switch (retailTypedViewDataBinderLocalFieldId) {
            case 0: {
                return onChangeStateLiveData((LiveData<OverviewState>)object, fieldId);
            }
        }
        return false;
    }
}
