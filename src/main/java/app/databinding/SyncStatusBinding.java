/*
 * Binds a notice selection view model and a sync view model to a selection screen with counts, a
 * summary, select-all, refresh and confirm buttons, and a loading container. It observes three
 * LiveData slots: 0 holds the view state, 1 the filtered list state and 2 the loading flag. Dirty
 * bits are 1 view state, 2 filtered list, 4 loading, 8 detail model, 16 sync model and 32 full
 * refresh. executeBindings tests these bits through masks, so each view is updated only when an
 * input it reads has changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import res.Ids;
import app.shipments.FilteredListState;
import app.shipments.nornevel.NorneVelViewModel;
import nornevel.DetailBindingAdapters;
import nornevel.NoticeSelectionViewModel;
import shipment.model.ViewState;
import zaltenex.ShipmentAction;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SyncStatusBinding extends BaseSyncStatusBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final RelativeLayout buttonContainer;
    private final View.OnClickListener onSaveListener;
    private final View.OnClickListener onDeleteListener;
    private final View.OnClickListener onSyncListener;
    private final View.OnClickListener onConfirmListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with the
     * full-refresh bit 32.
     */
    private long dirtyFlags = -1L;

    public SyncStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root layout, 9 is the button container, 10 and 11 come from the
        // id map, and the rest go to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SyncStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots that this binding observes through onFieldChange.
        super(bindingComponent, root, 3, (View)bindings[11], (TypeFacedTextView)bindings[2], (TypeFacedTextView)bindings[3], (TypeFacedTextView)bindings[4], (TypeFacedTextView)bindings[5], (TypeFacedTextView)bindings[8], (TypeFacedTextView)bindings[10], (TypeFacedTextView)bindings[1], (TypeFacedTextView)bindings[6], (TypeFacedTextView)bindings[7]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (RelativeLayout)bindings[9];
        this.buttonContainer.setTag(null);
        this.selectAllButton.setTag(null);
        this.refreshButton.setTag(null);
        this.selectedCountView.setTag(null);
        this.selectionSummaryView.setTag(null);
        this.confirmButton.setTag(null);
        this.actionView.setTag(null);
        this.totalCountView.setTag(null);
        this.detailsView.setTag(null);
        this.setRootTag(root);
        // Source ids for onItemClick: 1 calls persistSelection, 2 triggerRefresh, 3
        // confirmSelection and 4 setLoading. executeBindings attaches them to select-all, refresh,
        // confirm and the button container.
        this.onSaveListener = new PositionClickListener(this, 1);
        this.onDeleteListener = new PositionClickListener(this, 4);
        this.onSyncListener = new PositionClickListener(this, 2);
        this.onConfirmListener = new PositionClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so these cases must stay aligned with those calls.
        switch(localFieldId) {
            case 0:
                return this.onChangeItemLiveData((LiveData)object, fieldId);
            case 1:
                return this.onChangeStatusLiveData((LiveData)object, fieldId);
            case 2:
                return this.onLoadingChanged((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatusLiveData(LiveData<FilteredListState> filteredListLiveData, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(LiveData<Boolean> loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemLiveData(LiveData<ViewState> viewStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setSyncViewModel(NorneVelViewModel syncViewModel) {
        this.syncViewModel = syncViewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(NoticeSelectionViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Each case reads its view model again, so a click made before that model is set is
        // dropped instead of failing.
        NoticeSelectionViewModel detailViewModel;
        NorneVelViewModel syncViewModel;
        switch(sourceId) {
            case 1:
                syncViewModel = this.syncViewModel;
                if (syncViewModel != null) {
                    syncViewModel.persistSelection();
                }
                break;
            case 2:
                syncViewModel = this.syncViewModel;
                if (syncViewModel != null) {
                    syncViewModel.triggerRefresh();
                }
                break;
            case 3:
                detailViewModel = this.detailViewModel;
                if (detailViewModel != null) {
                    detailViewModel.confirmSelection();
                }
                break;
            case 4:
                detailViewModel = this.detailViewModel;
                if (detailViewModel != null) {
                    detailViewModel.setLoading();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        NoticeSelectionViewModel detailViewModel = this.detailViewModel;
        NorneVelViewModel syncViewModel = this.syncViewModel;
        boolean loadingStateBoolean = false;
        ShipmentAction useCase = null;
        ViewState statusLiveDataValue = null;
        String selectedCountView = null;
        String totalCountView = null;
        boolean selectAllButtonEnabled = false;
        // Mask 45 is bits 32, 8, 4 and 1; every inner block reads the detail view model, so none
        // of them runs when only the sync side changed.
        if ((45L & dirtyFlags) != 0L) {
            // Mask 41 adds the view-state bit to mask 40. useCase is loaded here but is also read
            // under mask 40; because every bit of 40 is also in 41, useCase is always loaded
            // whenever that block uses it.
            if ((dirtyFlags & 41L) != 0L) {
                LiveData<ViewState> statusLiveData = null;
                if (detailViewModel != null) {
                    useCase = detailViewModel.getUseCase();
                    statusLiveData = detailViewModel.getViewState();
                }

                // Moves observation in slot 0 to the current view state LiveData, so later
                // emissions arrive through onChangeItemLiveData.
                this.updateLiveDataRegistration(0, statusLiveData);
                if (statusLiveData != null) {
                    statusLiveDataValue = (ViewState)statusLiveData.getValue();
                }

                // With no view model, or no value yet, both counts stay 0, so both texts read "0".
                int selectedCount = 0;
                int totalCount = 0;
                if (statusLiveDataValue != null) {
                    selectedCount = statusLiveDataValue.getSelectedNoticesCount();
                    totalCount = statusLiveDataValue.getSelectedNoticesItemCount();
                }

                selectedCountView = String.valueOf(selectedCount);
                totalCountView = String.valueOf(totalCount);
            }

            if ((dirtyFlags & 40L) != 0L) {
                // A missing detail view model gives false, which hides the select-all button
                // further down.
                selectAllButtonEnabled = detailViewModel != null ? detailViewModel.isSelectAllEnabled() : false;
                selectAllButtonEnabled = ViewDataBinding.safeUnbox(selectAllButtonEnabled);
            }

            if ((dirtyFlags & 44L) != 0L) {
                LiveData<Boolean> loadingState = null;
                if (detailViewModel != null) {
                    loadingState = detailViewModel.getLoadingState();
                }

                this.updateLiveDataRegistration(2, loadingState);
                // A null LiveData or a null value unboxes to false.
                loadingStateBoolean = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean)loadingState.getValue() : null);
            }
        }

        FilteredListState filteredListState = null;
        // Mask 50 is bits 32, 16 and 2: a full refresh, a new sync view model or a filtered list
        // emission.
        if ((dirtyFlags & 50L) != 0L) {
            LiveData<FilteredListState> filteredListLiveData = null;
            if (syncViewModel != null) {
                filteredListLiveData = syncViewModel.getFilteredListState();
            }

            this.updateLiveDataRegistration(1, filteredListLiveData);
            if (filteredListLiveData != null) {
                filteredListState = (FilteredListState)filteredListLiveData.getValue();
            }
        }

        // Listeners are attached only on a full refresh; onItemClick reads the models at click
        // time, so setting them later needs no reattachment.
        if ((dirtyFlags & 32L) != 0L) {
            ViewClickKt.setDebouncedClickListener(this.buttonContainer, this.onDeleteListener);
            ViewClickKt.setDebouncedClickListener(this.selectAllButton, this.onSaveListener);
            ViewClickKt.setDebouncedClickListener(this.refreshButton, this.onSyncListener);
            ViewClickKt.setDebouncedClickListener(this.confirmButton, this.onConfirmListener);
        }

        if ((dirtyFlags & 44L) != 0L) {
            DetailBindingAdapters.setLoadingVisibility(this.buttonContainer, loadingStateBoolean);
        }

        // Select-all gets its visibility here from the detail view model and its filtered state
        // from the sync view model below; when both blocks run in one pass, setFilteredState runs
        // last.
        if ((dirtyFlags & 40L) != 0L) {
            ViewBindings.setVisibleIf(this.selectAllButton, selectAllButtonEnabled);
            DetailBindingAdapters.bindConfirmAction(this.confirmButton, useCase);
            DetailBindingAdapters.bindActionVisibility(this.actionView, useCase);
        }

        if ((dirtyFlags & 50L) != 0L) {
            DetailBindingAdapters.setFilteredState(this.selectAllButton, filteredListState);
        }

        // Every view here reads the current view state value, which is null until the LiveData
        // holds one, so these adapters receive null in that case.
        if ((dirtyFlags & 41L) != 0L) {
            DetailBindingAdapters.setRefreshState(this.refreshButton, statusLiveDataValue);
            TextViewBindingAdapter.setText(this.selectedCountView, selectedCountView);
            DetailBindingAdapters.bindSummary(this.selectionSummaryView, statusLiveDataValue);
            DetailBindingAdapters.setConfirmEnabled(this.confirmButton, statusLiveDataValue, useCase);
            TextViewBindingAdapter.setText(this.totalCountView, totalCountView);
            DetailBindingAdapters.bindDetails(this.detailsView, statusLiveDataValue);
        }

    }

    // Views that have an id but no binding expression, mapped to their binding index
    static {
        // Indexes 10 and 11 have no binding expression, but the base class still receives them
        // through the constructor.
        sViewsWithIds.put(Ids.select_notices_label, 10);
        sViewsWithIds.put(Ids.select_notices_divider, 11);
    }
}
