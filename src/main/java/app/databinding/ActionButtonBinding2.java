/*
 * Binds a DestroyTargetViewModel's view-state LiveData to a layout with a title, two frames, a
 * subtitle and a content row, and forwards taps on the title to the view model. Setters and
 * LiveData callbacks OR bits into dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the same lock, re-registers the LiveData observer, derives enabled and
 * visibility values from the current ScreenState and applies them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.destroy.target.DestroyTargetViewModel;
import app.destroy.target.ViewVisibility;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import app.state.ScreenState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ActionButtonBinding2 extends MenuBinding5 implements PositionClickListener.ItemClickCallback {

    /**
     * Maps the separator's id to slot 6 of the array that mapBindings fills; views without an
     * entry here are located by mapBindings from the layout's tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.actionSeparator, 6);
    }

    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private final View.OnClickListener clickCallback;
    /**
     * Bit 1 means the view-state LiveData emitted, bit 2 means a view model was set, and bit 4
     * means full invalidation; every access holds this object's monitor.
     */
    private long dirtyFlags = -1L;

    public ActionButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ActionButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        // localFieldCount 1 reserves observer slot 0, which executeBindings fills with the
        // view-state LiveData; the casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 1, (View) viewIDs[6], (TypeFacedTextView) viewIDs[4],
                (FrameLayout) viewIDs[3], (FrameLayout) viewIDs[2], (TypeFacedTextView) viewIDs[1]);

        titleText.setTag(null);
        contentFrame.setTag(null);
        footerFrame.setTag(null);
        subtitleText.setTag(null);
        rootLayout = (ConstraintLayout) viewIDs[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) viewIDs[5];
        contentLayout.setTag(null);

        setRootTag(root);
        // A single listener with position 1; onItemClick ignores the position.
        clickCallback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        switch (index) {
            case 0:
                // Index 0 is the slot registered by updateLiveDataRegistration(0, ...); returning
                // false for any other index tells the framework no rebind is needed.
                return onChangeViewModelState((LiveData) value, id);
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData<ScreenState> data, int field) {
        // LiveData emissions arrive with id 0; any other id leaves the flags untouched and reports
        // no change.
        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DestroyTargetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        DestroyTargetViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.forwardIdentifyInput();
        }
    }

    @Override
    protected void executeBindings() {
        long is_ready_dirty;
        synchronized (this) {
            // Snapshot and clear under the lock: bits set by another thread while binding runs
            // stay for the next pass instead of being lost.
            is_ready_dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DestroyTargetViewModel viewModel = this.viewModel;
        // 7 is bits 1, 2 and 4, so a LiveData emission, a new model or a full invalidation each
        // re-reads the state.
        long dirtyViewStateMask = is_ready_dirty & 7L;
        ScreenState viewState = null;
        boolean ready = false;
        int isReadyVisible = 0;
        if (dirtyViewStateMask != 0L) {
            LiveData<ScreenState> viewStateLiveData = null;
            if (viewModel != null) {
                viewStateLiveData = viewModel.getViewState();
            }
            // Points observer slot 0 at the current model's LiveData; with no model the slot gets
            // null, so an earlier LiveData stops driving onFieldChange.
            this.updateLiveDataRegistration(0, viewStateLiveData);

            if (viewStateLiveData != null)
                viewState = viewStateLiveData.getValue();

            // Example: Loading gives not_ready true and ready false, so the title is disabled and
            // the footer and subtitle are VISIBLE. Empty enables the title and hides both. A null
            // value, from no model or no emission yet, disables the title and hides both.
            boolean not_ready = viewState instanceof ScreenState.Loading;
            ready = viewState instanceof ScreenState.Empty;
            if (dirtyViewStateMask != 0L) {
                if (not_ready)
                    is_ready_dirty |= 64L;
                else
                    is_ready_dirty |= 32L;

            }
            if ((is_ready_dirty & 7L) != 0L) {
                if (ready)
                    is_ready_dirty |= 16L;
                else
                    is_ready_dirty |= 8L;
            }
            isReadyVisible = not_ready ? View.VISIBLE : View.GONE;
        }
        if ((7L & is_ready_dirty) != 0L) {
            titleText.setEnabled(ready);
            ViewVisibility.hideForState(contentFrame, viewState);
            footerFrame.setVisibility(isReadyVisible);
            subtitleText.setVisibility(isReadyVisible);
            ViewVisibility.showForState(contentLayout, viewState);
        }
        // Only bit 4 attaches the listener, because it never changes and reads viewModel itself.
        if ((4L & is_ready_dirty) != 0L) {
            ViewClickKt.setDebouncedClickListener(titleText, clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; because bit 4 lies inside mask 7, every view is reapplied.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
