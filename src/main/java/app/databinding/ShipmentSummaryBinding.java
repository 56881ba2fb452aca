/*
 * Binds an OverviewListViewModel and a nullable count to a title, a subtitle, a progress bar and a
 * RecyclerView. The count becomes the title's text, and the type of the observed UI state sets the
 * four views to VISIBLE or GONE. The two setters, a state LiveData change and invalidateAll each
 * set a bit of mDirtyFlags. executeBindings reruns only the blocks whose masks those bits hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.overview4.OverviewListViewModel;
import app.overview4.OverviewUiState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unchecked")
public class ShipmentSummaryBinding extends ListBinding {
    @Nullable
    private static final SparseIntArray EMPTY_SPARSE_ARRAY;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Bit 1 is a state LiveData change, 2 count, 4 list model, 8 invalidateAll. Mask 10 drives the
     * text and mask 13 the visibility, so a new count alone leaves visibility untouched and a new
     * state leaves the text untouched.
     */
    private long mDirtyFlags;

    public ShipmentSummaryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // All five views are located by binding tags, so the id map stays null.
        this(component, root, mapBindings(component, root, 5, null, EMPTY_SPARSE_ARRAY));
    }

    private ShipmentSummaryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot; bindings[0] is the ConstraintLayout root, [1] the ProgressBar and
        // [4] the RecyclerView.
        super(component, root, 1, (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.progress.setTag((Object) null);
        this.recycler.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @MainThread
    @Override
    public void setListModel(@Nullable OverviewListViewModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @MainThread
    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is observed; returning true asks the library for a rebind.
                return this.onChangeViewModelLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLiveData(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Integer count = this.count;
        int countTextRes = 0;
        OverviewListViewModel listModel = this.listModel;
        int visibilityLoading = 0;
        int visibilityEmpty = 0;
        int visibilityProgress = 0;
        int visibilityRecycler = 0;
        if ((dirtyFlags & 10L) != 0L) {
            // A null count unboxes to 0 instead of throwing.
            countTextRes = safeUnbox(count);
        }

        LiveData state = null;
        if ((dirtyFlags & 13L) != 0L) {
            if (listModel != null) {
                state = listModel.getState();
            }

            // Slot 0 follows the current state LiveData; with no model or no LiveData, the old
            // observer is dropped and uiState stays null.
            this.updateLiveDataRegistration(0, state);
            OverviewUiState uiState = state != null ? (OverviewUiState) state.getValue() : null;
            boolean isLoading = uiState instanceof OverviewUiState.Loading;
            boolean isEmpty = uiState instanceof OverviewUiState.Empty;
            boolean isSuccess = uiState instanceof OverviewUiState.Success;
            boolean isError = uiState instanceof OverviewUiState.Error;
            // The upper bits record which branch each state check took.
            if ((dirtyFlags & 13L) != 0L) {
                dirtyFlags |= isLoading ? 128L : 64L;
            }

            if ((dirtyFlags & 13L) != 0L) {
                dirtyFlags |= isEmpty ? 512L : 256L;
            }

            if ((dirtyFlags & 13L) != 0L) {
                dirtyFlags |= isSuccess ? 2048L : 1024L;
            }

            if ((dirtyFlags & 13L) != 0L) {
                dirtyFlags |= isError ? 32L : 16L;
            }

            // 0 and 8 are View.VISIBLE and View.GONE; with a null state, all four values are 8.
            visibilityLoading = isLoading ? 0 : 8;
            visibilityEmpty = isEmpty ? 0 : 8;
            visibilityProgress = isSuccess ? 0 : 8;
            visibilityRecycler = isError ? 0 : 8;
        }

        if ((dirtyFlags & 10L) != 0L) {
            // The int overload of TextView.setText looks the value up as a string resource, so
            // count has to carry a resource id, not a number to print.
            this.titleView.setText(countTextRes);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.titleView.setVisibility(visibilityEmpty);
            this.subtitleView.setVisibility(visibilityRecycler);
            this.progress.setVisibility(visibilityLoading);
            this.recycler.setVisibility(visibilityProgress);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks 10 and 13, so a full pass runs both blocks.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    static {
        EMPTY_SPARSE_ARRAY = null;
    }
}
