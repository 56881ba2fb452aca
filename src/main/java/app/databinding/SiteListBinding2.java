/*
 * Shows one of three views for a site-selection list, chosen by the state in the view model's
 * LiveData: a search view for ChooseSite, a progress bar for Idle and an empty text for Failed.
 * Setting the view model marks bit 1, a new state value marks bit 0 through onFieldChange, and
 * invalidateAll marks bit 2. Each of these leads executeBindings to re-register the LiveData, test
 * the state's type and apply three visibilities. The recycler view is passed to the superclass and
 * gets no binding expressions here.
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

import app.resources.ResourceIds;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListState;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SiteListBinding2 extends SiteListBinding {

    /**
     * Maps the recycler view's plain id to slot 4, since it carries no binding tag; slots 0 to 3
     * come from tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    // Pending rebind bits; -1 marks everything dirty before the first bind.
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(ResourceIds.siteRecyclerView, 4);
    }

    public SiteListBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are five slots: the root, the search view, the empty text, the progress bar and
        // the recycler view, at indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private SiteListBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 1, (ProgressBar) bindings[3], (TypeFacedTextView) bindings[2], (SearchView) bindings[1], (RecyclerView) bindings[4]);
        progressBar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        emptyText.setTag(null);
        searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final SelectSiteListViewModel viewState = mViewState;
        int progressBarVisibility = 0;
        int emptyTextVisibility = 0;
        int searchViewVisibility = 0;

        // Mask 7 covers all three bits, so every trigger re-reads the state. The library observes
        // the LiveData registered below only while the binding has a lifecycle owner.
        if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {
            final LiveData<SelectSiteListState> viewStateViewState = (viewState != null) ? viewState.getViewState() : null;
            updateLiveDataRegistration(0, viewStateViewState);

            // A null view model, a null LiveData or an unset value gives null here. Null fails
            // every instanceof, so all three views end up GONE.
            final SelectSiteListState viewStateE = (viewStateViewState != null) ? viewStateViewState.getValue() : null;
            final boolean initInstanceOfViewStateChooseSite = viewStateE instanceof SelectSiteListState.ChooseSite;
            final boolean initInstanceOfViewStateFailed = viewStateE instanceof SelectSiteListState.Failed;
            final boolean initInstanceOfViewStateIdle = viewStateE instanceof SelectSiteListState.Idle;

            if ((dirtyFlags & ((1L << 3) - 1)) != 0) {
                dirtyFlags |= initInstanceOfViewStateChooseSite ? (1L << 6) : (1L << 5);
            }
            if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {
                dirtyFlags |= initInstanceOfViewStateFailed ? (1L << 4) : (1L << 3);
            }
            if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {
                dirtyFlags |= initInstanceOfViewStateIdle ? (1L << 8) : (1L << 7);
            }

            // 0 is View.VISIBLE and 8 is View.GONE. The search view shows only for ChooseSite, the
            // progress bar only for Idle, the empty text only for Failed.
            searchViewVisibility = (initInstanceOfViewStateChooseSite ? 0 : 8);
            progressBarVisibility = (initInstanceOfViewStateIdle ? 0 : 8);
            emptyTextVisibility = (initInstanceOfViewStateFailed ? 0 : 8);
        }
        if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {
            // For example, a Failed state gives progressBar 8, emptyText 0 and searchView 8, so
            // only the empty text shows.
            progressBar.setVisibility(progressBarVisibility);
            emptyText.setVisibility(emptyTextVisibility);
            searchView.setVisibility(searchViewVisibility);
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
            // Assigns bit 2 alone, which lies inside mask 7 and so forces the whole pass.
            dirtyFlags = 1L << 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 is registered, so other ids are ignored.
        return onViewModelChanged((LiveData<SelectSiteListState>) object, fieldId);
    }

    private boolean onViewModelChanged(final LiveData<SelectSiteListState> object, final int fieldId) {
        // LiveData changes report fieldId 0. Returning true makes the library request a rebind for
        // bit 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewState(@Nullable final SelectSiteListViewModel nullable) {
        this.mViewState = nullable;
        // ORing keeps any pending state-change bit, so both changes are handled in one pass.
        synchronized (this) {
            dirtyFlags |= 1L << 1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}
