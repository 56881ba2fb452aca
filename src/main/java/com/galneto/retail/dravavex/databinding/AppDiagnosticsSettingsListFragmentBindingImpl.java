/*
 * Shows or hides the progress bar from the view state of a SettingsListViewModel; the title and
 * the list are only exposed for other code to use. Setting the view model or a change in the
 * view-state LiveData sets bits in dirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the object lock, reads the current state and makes the bar visible only
 * for SettingsListViewState.Loading. The constructor calls invalidateAll, so the bar is set to
 * GONE on the first pass even with no view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewState;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class AppDiagnosticsSettingsListFragmentBindingImpl extends AppDiagnosticsSettingsListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and list are found by their ids into slots 2 and 3; the root and the progress bar
        // take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.settings_list_rv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public AppDiagnosticsSettingsListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, read in the private constructor as root 0, loading 1, title 2 and list 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsSettingsListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the parent constructor's parameters, not the slot numbers: slot
        // 1, then 3, then 2.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[3]
            , (TypeFacedTextView) bindings[2]
            );
        // Only the root and the progress bar are cleared, since title and list are located by id.
        this.loading.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single invalidate-all bit, which the 0x7 mask in executeBindings
                // picks up for a full pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 142 is the only variable accepted and is taken as the view model; other ids return
        // false.
        if (142 == variableId) {
            setViewModel((SettingsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending from a state change.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after bit 0x1 lets the base class schedule a rebind for
                        // the new state.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a state change during the pass request another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.viewState.getValue() instanceOf SettingsListViewState.Loading
        boolean viewModelViewStateInstanceOfComGalnetoRetailDravavexStatusDebugSettingsListSettingsListViewStateLoading = false;
        // viewModel.viewState
        LiveData<SettingsListViewState> viewModelViewState = null;
        // viewModel.viewState.getValue()
        SettingsListViewState viewModelViewState1 = null;
        SettingsListViewModel viewModel = this.viewModel;
        int viewModelViewStateLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelViewState = viewModel.getViewState();
            }
            // Observes the current view model's state LiveData, or releases the earlier one when
            // the view model is null.
            updateLiveDataRegistration(0, viewModelViewState);

            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewState1 = viewModelViewState.getValue();
            }

            // A null state is not an instance of Loading, so a missing view model or value counts
            // as not loading.
            viewModelViewStateInstanceOfComGalnetoRetailDravavexStatusDebugSettingsListSettingsListViewStateLoading = viewModelViewState1 instanceof SettingsListViewState.Loading;
            // The 0x10 and 0x8 bits go into the local copy only, so they never reach the field
            // that hasPendingBindings reads.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelViewStateInstanceOfComGalnetoRetailDravavexStatusDebugSettingsListSettingsListViewStateLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the progress bar is only visible while loading
            viewModelViewStateLoadingViewVISIBLEViewGONE = viewModelViewStateInstanceOfComGalnetoRetailDravavexStatusDebugSettingsListSettingsListViewStateLoading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loading.setVisibility(viewModelViewStateLoadingViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): not loading
        flag 4 (0x10L): loading
    flag mapping end*/
}
