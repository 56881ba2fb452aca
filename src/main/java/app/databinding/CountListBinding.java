/*
 * Binds a list screen to an ArticleColorsViewModel by observing the model's view-state LiveData
 * and setting two views to VISIBLE or GONE according to the state's type. A new view model, a
 * LiveData change and invalidateAll each set one bit of mDirtyFlags. executeBindings takes and
 * clears those bits under the lock and reruns the work when any of the three is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import ui.ArticleColorsViewModel;
import model.ArticleColorsWidgetViewState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unchecked")
public class CountListBinding extends ListContainerBinding {
    @Nullable
    private static final SparseIntArray sparseIntArray;

    /**
     * Bit 1 is a LiveData change, 2 a new view model and 4 invalidateAll; executeBindings also ORs
     * 8/16 and 32/64 into its local copy to record which branch each state check took.
     */
    private long mDirtyFlags;

    public CountListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sparseIntArray));
    }

    private CountListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, index 0, later holds the view-state LiveData; bindings[0] and [1]
        // are the tagged LinearLayout and ProgressBar, and indices 2 to 4 come from sparseIntArray
        // by id.
        super(component, root, 1, (ConstraintLayout) bindings[3], (TypeFacedTextView) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (ProgressBar) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container.setTag((Object) null);
        this.progress.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @MainThread
    @Override
    public void setViewModel(@Nullable ArticleColorsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // requestRebind queues executeBindings instead of running it, so several setter calls
        // before the next frame share one pass.
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; returning true tells the library a rebind is
                // needed.
                return this.onChangeLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLiveData(LiveData object, int fieldId) {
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

        ArticleColorsViewModel listViewModel = this.viewModel;
        int visibilityContainer = 0;
        int visibilityProgress = 0;
        ArticleColorsWidgetViewState articleColor = null;
        if ((dirtyFlags & 7L) != 0L) {
            LiveData articleColorLiveData = null;
            if (listViewModel != null) {
                articleColorLiveData = listViewModel.getViewStateLiveData();
            }

            // Registering at slot 0 moves the observer to the current LiveData, or drops it when
            // the model or its LiveData is null, so a replaced view model stops driving this
            // binding.
            this.updateLiveDataRegistration(0, articleColorLiveData);
            if (articleColorLiveData != null) {
                articleColor = (ArticleColorsWidgetViewState) articleColorLiveData.getValue();
            }

            boolean articleColorReady = articleColor instanceof ArticleColorsWidgetViewState.CountStateReady;
            boolean articleColorEmpty = articleColor instanceof ArticleColorsWidgetViewState.CountStateEmpty;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= articleColorReady ? 16L : 8L;
            }

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= articleColorEmpty ? 64L : 32L;
            }

            // 0 and 8 are View.VISIBLE and View.GONE. A value that is only CountStateReady gives 0
            // and 0, one that is only CountStateEmpty gives 8 and 8, and a null value gives 8 for
            // visibilityContainer and 0 for visibilityProgress.
            visibilityContainer = articleColorReady ? 0 : 8;
            visibilityProgress = articleColorEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.container.setVisibility(visibilityProgress);
            this.progress.setVisibility(visibilityContainer);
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
            // Overwrites rather than ORs: bit 4 alone is enough, because every block tests mask 7.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        // Views with ids that are not bound to any expression.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ResourceIds.countListText, 2);
        sparseIntArray.put(ResourceIds.countListLayout, 3);
        sparseIntArray.put(ResourceIds.countListRecycler, 4);
    }
}
