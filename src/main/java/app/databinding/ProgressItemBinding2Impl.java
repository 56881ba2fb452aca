package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.loading.LoadingWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import sync.SyncState;

/**
 * Dirty bits: 1 is the loading-state LiveData, 2 the message LiveData, 4 a replaced view model,
 * and 8 a full invalidate. Mask 0xd (1|4|8) drives visibility and 0xe (2|4|8) drives the text, so
 * a message change never re-reads the loading state.
 */
public class ProgressItemBinding2Impl extends ProgressItemBinding2 {

    /**
     * Null because no views are mapped to slots by id.
     */
    private static final SparseIntArray sparseIds = null;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ProgressItemBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sparseIds));
    }

    private ProgressItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        // There are 2 observed fields: slot 0 is the loading state and slot 1 the message,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (TypeFacedTextView) viewIDs[2], (ProgressBar) viewIDs[1]);
        title.setTag(null);
        progressBar.setTag(null);
        rootLayout = (RelativeLayout) viewIDs[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        switch (index) {
            case 0:
                return onChangeProgressState((LiveData) value, id);
            case 1:
                return onChangeTextState((LiveData) value, id);
        }
        return false;
    }

    private boolean onChangeProgressState(LiveData<SyncState> data, int field) {
        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextState(LiveData<String> data, int field) {
        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoadingWidgetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String text = null;
        SyncState loadingState = null;
        int progressBarVis = 0, rootLayoutVis = 0;

        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LoadingWidgetViewModel viewModel = this.viewModel;
        // 0xf is the union of all four dirty bits.
        boolean textState = (dirtyFlags & 0xfL) != 0L;

        if (textState) {
            long is_state_dirty = dirtyFlags & 0xdL;
            if (is_state_dirty != 0L) {
                LiveData<SyncState> loadingStateLiveData;
                if (viewModel != null)
                    loadingStateLiveData = viewModel.getLoadingState();
                else
                    loadingStateLiveData = null;

                this.updateLiveDataRegistration(0, loadingStateLiveData);

                if (loadingStateLiveData != null)
                    loadingState = loadingStateLiveData.getValue();

                // Failed hides the progress bar and Done hides the whole root layout. A null state
                // or any other state shows both.
                boolean progressOk = loadingState instanceof SyncState.Failed;
                boolean progressNotDone = loadingState instanceof SyncState.Done;

                if (is_state_dirty != 0L) {
                    if (progressOk)
                        dirtyFlags |= 128L;
                    else
                        dirtyFlags |= 64L;

                }
                if (((dirtyFlags & 0xdL) != 0L)) {
                    if (progressNotDone)
                        dirtyFlags |= 32L;
                    else
                        dirtyFlags |= 16L;
                }
                progressBarVis = progressOk ? View.GONE : View.VISIBLE;
                rootLayoutVis = progressNotDone ? View.GONE : View.VISIBLE;
            }
            if (((0xeL & dirtyFlags)) != 0L) {
                LiveData<String> textLiveData;
                if (viewModel != null)
                    textLiveData = viewModel.getMessageLiveData();
                else
                    textLiveData = null;

                this.updateLiveDataRegistration(1, textLiveData);

                if (textLiveData != null)
                    text = textLiveData.getValue();
            }
        }
        // The text stays null when the view model or its LiveData is null, which clears the title.
        if (((0xeL & dirtyFlags)) != 0L)
            TextViewBindingAdapter.setText(title, text);

        if (((0xdL & dirtyFlags)) != 0L) {
            progressBar.setVisibility(progressBarVis);
            rootLayout.setVisibility(rootLayoutVis);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks, so the text and the visibilities all rebind.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
