/*
 * Binds a search result list with loading overlays to a SearchListViewModel. The model's
 * quantities and loading LiveData are observed as local fields 0 and 1. A change in either, a new
 * model or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes the bits and updates only the views whose inputs changed: count and empty-state texts from
 * the quantities, two frames from the loading flag, and a label from the list type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItemViews;
import app.list.SearchListViewModel;
import app.bindings.list.ViewBindings;
import app.resources.ResourceIds;
import app.scanner.NoValueLabelSearch;
import app.search2.ResultTextBinder;
import com.galneto.retail.dravavex.search2.QuantitiesViewState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ListProgressBinding extends DetailListBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout progressFrame;
    private final ConstraintLayout rootLayout;

    static {
        // These six views carry no binding tag, so mapBindings finds them by id and stores them at
        // indexes 7 to 12 of the 13-slot array; indexes 0 to 6 come from tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.listTitle, 7);
        sparseIntArray.put(ResourceIds.listHeaderView, 8);
        sparseIntArray.put(ResourceIds.listHeaderText, 9);
        sparseIntArray.put(ResourceIds.listFooterText, 10);
        sparseIntArray.put(ResourceIds.listFooterView, 11);
        sparseIntArray.put(ResourceIds.listRecycler, 12);
    }

    public ListProgressBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, sViewsWithIds));
    }

    /**
     * The 2 passed to the base class is the number of observed local fields, the two LiveData
     * objects.
     */
    private ListProgressBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (FrameLayout) bindings[6], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[9], (View) bindings[8], (RecyclerView) bindings[12], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[4], (View) bindings[11], (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[10]);
        this.mDirtyFlags = -1L;
        this.frameLayout.setTag(null);
        this.textView1.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[5];
        this.progressFrame = frameLayout;
        frameLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeSearchState(LiveData liveData, int fieldId) {
        // Other fieldIds are ignored. Bit 1 marks the quantities state dirty, and returning true
        // lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingState(LiveData liveData, int fieldId) {
        // Same rule as above; bit 2 marks the loading state dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setModel(SearchListViewModel searchListViewModel) {
        this.mModel = searchListViewModel;
        synchronized (this) {
            // Bit 4 marks the model as replaced, so every value taken from it is read again.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        NoValueLabelSearch searchType;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchListViewModel searchListViewModel = this.mModel;
        boolean loading = false;
        Boolean loadingValue = null;
        QuantitiesViewState searchState = null;
        // Masks: 13 is quantities, model or full refresh; 14 is loading, model or full refresh; 12
        // is model or full refresh, for the list type. For example, a loading change alone gives
        // dirtyFlags 2, so only the loading branch runs and only the two frames are updated.
        if ((15 & dirtyFlags) != 0) {
            searchType = (dirtyFlags & 12) != 0 && searchListViewModel != null ? searchListViewModel.getListType() : null;
            if ((dirtyFlags & 13) != 0) {
                LiveData searchStateLiveData = searchListViewModel != null ? searchListViewModel.getQuantities() : null;
                // Re-registering moves the observer to the current model's LiveData, or drops it
                // when there is no model.
                updateLiveDataRegistration(0, searchStateLiveData);
                searchState = searchStateLiveData != null ? (QuantitiesViewState) searchStateLiveData.getValue() : null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData loadingLiveData = searchListViewModel != null ? searchListViewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = (Boolean) loadingLiveData.getValue();
                }
                // safeUnbox turns a null value into false, so both frames stay hidden until
                // loading reports true.
                loading = ViewDataBinding.safeUnbox(loadingValue);
            }
        } else {
            searchType = null;
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindings.setVisibleIf(this.frameLayout, loading);
            ViewBindings.setVisibleIf(this.progressFrame, loading);
        }
        if ((13 & dirtyFlags) != 0) {
            ResultTextBinder.bindPrimaryCount(this.textView1, searchState);
            ResultTextBinder.bindEmptyState(this.textView4, searchState);
            ResultTextBinder.bindSecondaryCount(this.textView6, searchState);
        }
        if ((dirtyFlags & 12) != 0) {
            ListItemViews.bindSearchTypeLabel(this.textView3, searchType);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigning instead of OR-ing is enough here: bit 8 lies in every mask, so all views are
     * rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the quantities LiveData and 1 the loading LiveData, matching the
        // indexes passed to updateLiveDataRegistration.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLoadingState((LiveData) object, fieldId);
        }
        return onChangeSearchState((LiveData) object, fieldId);
    }
}
