/*
 * Binding for the synchronization task details screen that shows the first text only when the sync
 * state is true and, on a debounced tap of that text, asks the view model to update the sync. The
 * synced state LiveData is observed in slot 0 and marks bit 1. setViewModel marks bit 2 and
 * invalidateAll marks bit 4. executeBindings re-registers the observer and recomputes visibility
 * when any of these bits is set. It attaches the click listener only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.R;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.tasksync.TaskSyncViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SynchronizationTaskDetailsFragmentBinding extends ThreeTextBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray SWITCH_KEYS = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long pendingFlags;
    private final ConstraintLayout root;

    static {
        // These three views are found by id into slots 2 to 4; slot 0 is the root and slot 1 the
        // first text, both found by tag.
        SWITCH_KEYS.put(R.id.sync_second_text, 2);
        SWITCH_KEYS.put(R.id.sync_third_text, 3);
        SWITCH_KEYS.put(R.id.sync_divider, 4);
    }

    public SynchronizationTaskDetailsFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, SWITCH_KEYS));
    }

    private SynchronizationTaskDetailsFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 4 is the divider and slots 1 to 3 are the three texts, passed in the order the base
        // constructor takes them.
        super(dataBindingComponent, view, 1, (View) objArr[4], (TypeFacedTextView) objArr[1], (TypeFacedTextView) objArr[2], (TypeFacedTextView) objArr[3]);
        this.pendingFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        this.firstText.setTag(null);
        setRootTag(view);
        // Listener id 1 comes back through onItemClick, which calls updateSync on whatever model
        // is current at tap time.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onStateChanged(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(TaskSyncViewModel taskSyncViewModel) {
        this.mViewModel = taskSyncViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        TaskSyncViewModel taskSyncViewModel = this.mViewModel;
        if (taskSyncViewModel != null) {
            taskSyncViewModel.updateSync();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        TaskSyncViewModel taskSyncViewModel = this.mViewModel;
        if ((j & 7) != 0) {
            LiveData<Boolean> syncedState = taskSyncViewModel != null ? taskSyncViewModel.getSyncedState() : null;
            // Moves slot 0 observation to the current model's synced state; without a model, null
            // is registered.
            updateLiveDataRegistration(0, syncedState);
            // A null model, LiveData or value unboxes to false, so the first text is passed false.
            if (ViewDataBinding.safeUnbox(syncedState != null ? syncedState.getValue() : null)) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if ((j & 7) != 0) {
            ViewBindings.setVisibleIf(this.firstText, z);
        }
        // The listener is stateless apart from this binding, so it is attached once per full
        // rebind rather than on each state change.
        if ((j & 4) != 0) {
            ViewClickKt.setDebouncedClickListener(this.firstText, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only observer slot 0 is in use; any other id returns false and schedules nothing.
        if (i != 0) {
            return false;
        }
        return onStateChanged((LiveData) obj, i2);
    }
}
