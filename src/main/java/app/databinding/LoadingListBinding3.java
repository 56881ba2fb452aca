package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import bratetra.BrateTraViewModel;
import articlepricestate.BrateTraState;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Shows progress, content or footer depending on whether the model's view state is Loading, Loaded
 * or Empty.
 */
public class LoadingListBinding3 extends LoadingListBinding2 {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 and 4 have no binding expressions. With slots 0 to 2 they make the 5-slot array.
        VIEW_IDS.put(R.id.article_prices_message, 3);
        VIEW_IDS.put(R.id.article_prices_list, 4);
    }

    /**
     * Bits: 0x1 is the view-state LiveData, 0x2 is the model and 0x4 is full refresh. The 0x7 mask
     * covers any of them.
     */
    private long mDirtyFlags = -1L;

    public LoadingListBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private LoadingListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData slot, index 0, which is registered in executeBindings.
        super(bindingComponent, root, 1, (ProgressBar) bindings[1], (ConstraintLayout) bindings[2], (TypeFacedTextView) bindings[3], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable BrateTraViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // A new model re-reads and re-registers its view state on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(LiveData object, int fieldId) {
        // Only fieldId 0 marks the state dirty. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataViewState = 0;
        int visible = 0;
        int visible2 = 0;
        LiveData<BrateTraState> state = null;
        BrateTraViewModel model = this.mModel;
        BrateTraState dataViewState2 = null;
        boolean dataViewStateIsLoading = false;
        boolean dataViewStateIsLoaded = false;
        boolean dataViewStateIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                state = model.getViewState();
            }
            updateLiveDataRegistration(0, state);

            dataViewState2 = (state != null) ? state.getValue() : null;
            // instanceof is false for null. With no model or no value, progress and content are
            // GONE and the footer stays VISIBLE.
            dataViewStateIsLoading = (dataViewState2) instanceof BrateTraState.Loading;
            dataViewStateIsLoaded = (dataViewState2) instanceof BrateTraState.Loaded;
            dataViewStateIsEmpty = (dataViewState2) instanceof BrateTraState.Empty;

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= dataViewStateIsLoading ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= dataViewStateIsLoaded ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= dataViewStateIsEmpty ? 0x100L : 0x80L;
            }
            // The three checks are independent. An unknown state type gives the same result as
            // null.
            dataViewState = dataViewStateIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            visible = dataViewStateIsLoaded ? android.view.View.VISIBLE : android.view.View.GONE;
            // the root stays visible except in the empty state
            visible2 = dataViewStateIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(dataViewState);
            this.contentLayout.setVisibility(visible);
            this.footerLayout.setVisibility(visible2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside 0x7, so a full refresh re-reads the state and sets all three
            // visibilities.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
