/*
 * Drives the visibility of a destination list screen from a DestinationListViewModel's view-state
 * LiveData. Each of four state types (Empty, Initial, Error, Loaded) shows its own views and hides
 * the rest with GONE. Setting the model (0x2), a LiveData change (0x1) or invalidateAll (0x4) sets
 * a dirty bit and requests a rebind. executeBindings takes and clears the bits, re-registers the
 * observer on the model's current LiveData, tests the value against each state type and applies
 * all five visibilities together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.destinations.DestinationListViewModel;
import app.destinations.DestinationListViewState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SearchResultsBinding extends SearchListBinding3 {

    /**
     * Null because every view comes from the layout's binding tags, so slots 1 to 5 are all
     * tag-mapped and their tags are cleared below.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }
    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves observer slot 0 for the state LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (TypeFacedTextView) bindings[2]
            , (ProgressBar) bindings[1]
            , (TypeFacedTextView) bindings[3]
            , (SearchView) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass; any of the bits 0x1, 0x2 or 0x4 makes executeBindings
                // recompute every visibility.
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
            // Only id 118 is accepted; other ids return false.
            if (118 == variableId) {
                setModel((DestinationListViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DestinationListViewModel Model) {
        this.listModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onStateChanged((LiveData<DestinationListViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the state dirty; other ids return false.
     */
    private boolean onStateChanged(LiveData<DestinationListViewState> State, int fieldId) {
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
            // Clearing under the lock lets a change that arrives mid-pass set new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        int emptyVisibility = 0;
        int initialVisibility = 0;
        int errorVisibility = 0;
        int loadedVisibility = 0;
        DestinationListViewModel model = listModel;
        LiveData<DestinationListViewState> modelState = null;
        boolean modelStateEmpty = false;
        boolean modelStateInitial = false;
        boolean modelStateError = false;
        boolean modelStateLoaded = false;
        DestinationListViewState modelStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelState = model.getViewState();
                }
                // Re-registering on every pass follows a model swap, and drops the old LiveData
                // when the model or its LiveData is null.
                updateLiveDataRegistration(0, modelState);
                if (modelState != null) {
                    modelStateValue = modelState.getValue();
                }

                // The four checks are independent instanceof tests; a null value fails all of
                // them, leaving every view GONE.
                modelStateEmpty = (modelStateValue) instanceof DestinationListViewState.Empty;
                modelStateInitial = (modelStateValue) instanceof DestinationListViewState.Initial;
                modelStateError = (modelStateValue) instanceof DestinationListViewState.Error;
                modelStateLoaded = (modelStateValue) instanceof DestinationListViewState.Loaded;
            // record which branch each state check took
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateInitial) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateError) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateLoaded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: a Loaded value makes loadedVisibility VISIBLE and the other three GONE.
                emptyVisibility = ((modelStateEmpty) ? (View.VISIBLE) : (View.GONE));
                initialVisibility = ((modelStateInitial) ? (View.VISIBLE) : (View.GONE));
                errorVisibility = ((modelStateError) ? (View.VISIBLE) : (View.GONE));
                loadedVisibility = ((modelStateLoaded) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // recyclerView and searchView share loadedVisibility, so both appear only for Loaded;
            // titleView follows Error, progressBar follows Initial and subtitleView follows Empty.
            this.recyclerView.setVisibility(loadedVisibility);
            this.titleView.setVisibility(errorVisibility);
            this.progressBar.setVisibility(initialVisibility);
            this.subtitleView.setVisibility(emptyVisibility);
            this.searchView.setVisibility(loadedVisibility);
        }
    }
    /**
     * Replaced by 0x4 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
