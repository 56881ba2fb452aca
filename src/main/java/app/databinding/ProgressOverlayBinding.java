/*
 * Binds a screen to a SelectQuantitiesViewModel: a clickable textView1, two more text views, a
 * ProgressBar and a RecyclerView. The model's view state and connection state LiveData are
 * observed as local fields 0 and 1. Their changes, a new model or invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings enables textView1 only while connected and
 * lets ArticleViews set the other views from the view state. A click on textView1 goes through a
 * debounced listener to onItemClick, which calls confirmPrint on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ViewClickKt;
import app.print.selectquantities.ArticleViews;
import app.print.selectquantities.SelectQuantitiesViewModel;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import quadatia.QuadaTiaState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ProgressOverlayBinding extends ListBinding3 implements PositionClickListener.ItemClickCallback {
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickCallback;
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        // These three views carry no binding tag and are found by id into slots 6 to 8 of the
        // 9-slot array; slots 0 to 5 come from tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.overlayTitle, 6);
        sparseIntArray.put(ResourceIds.overlayContainer, 7);
        sparseIntArray.put(ResourceIds.overlayView, 8);
    }

    public ProgressOverlayBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private ProgressOverlayBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (ConstraintLayout) bindings[7], (View) bindings[8], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[3], (ProgressBar) bindings[1], (TypeFacedTextView) bindings[2], (RecyclerView) bindings[4], (TypeFacedTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.progressBar.setTag(null);
        this.textView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Built once with this binding as callback and 1 as its id. onItemClick reads mViewModel
        // at click time, so a later setViewModel needs no new listener.
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeConnectionState(LiveData liveData, int fieldId) {
        // Other fieldIds are ignored; bit 2 marks the connection state dirty and true asks for a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewState(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks the view state dirty.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(SelectQuantitiesViewModel selectQuantitiesViewModel) {
        this.mViewModel = selectQuantitiesViewModel;
        synchronized (this) {
            // Bit 4 marks the model as replaced, so both LiveData are fetched and registered again
            // from it.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * sourceId and view are ignored; with no model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        SelectQuantitiesViewModel selectQuantitiesViewModel = this.mViewModel;
        if (selectQuantitiesViewModel != null) {
            selectQuantitiesViewModel.confirmPrint();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectQuantitiesViewModel selectQuantitiesViewModel = this.mViewModel;
        boolean connected = false;
        Boolean connectionValue = null;
        QuadaTiaState quadaTiaState = null;
        // Masks: 13 is view state, model or full refresh; 14 is connection, model or full refresh;
        // 8 is full refresh only. For example, a new model gives dirtyFlags 4, so both LiveData
        // branches run but the click listener is left as it is.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData viewState = selectQuantitiesViewModel != null ? selectQuantitiesViewModel.getViewState() : null;
                updateLiveDataRegistration(0, viewState);
                if (viewState != null) {
                    quadaTiaState = (QuadaTiaState) viewState.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData connectionState = selectQuantitiesViewModel != null ? selectQuantitiesViewModel.getConnectionState() : null;
                updateLiveDataRegistration(1, connectionState);
                if (connectionState != null) {
                    connectionValue = (Boolean) connectionState.getValue();
                }
                // A null or unset connection value unboxes to false, which disables textView1.
                connected = ViewDataBinding.safeUnbox(connectionValue);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            this.textView1.setEnabled(connected);
        }
        if ((dirtyFlags & 8) != 0) {
            // Set only on a full refresh, because the listener never changes after construction.
            ViewClickKt.setDebouncedClickListener(this.textView1, this.clickCallback);
        }
        if ((dirtyFlags & 13) != 0) {
            // quadaTiaState can be null here, and the ArticleViews adapters receive it as is.
            ArticleViews.bindEmptyVisibility(this.textView2, quadaTiaState);
            ArticleViews.bindGroupVisibility(this.progressBar, quadaTiaState);
            ArticleViews.bindProgressVisibility(this.textView3, quadaTiaState);
            ArticleViews.bindListVisibility(this.recyclerView, quadaTiaState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 8 lies in every mask used by executeBindings, so this one value rebinds all views and
     * attaches the click listener.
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
        // Local field 0 is the view state and 1 the connection state, matching the registrations
        // in executeBindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeConnectionState((LiveData) object, fieldId);
        }
        return onChangeViewState((LiveData) object, fieldId);
    }
}
