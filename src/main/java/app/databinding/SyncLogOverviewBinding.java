/*
 * Binds a synchronization log view to a LogListViewModel's state LiveData, showing a progress bar,
 * a status text or a scrolling log depending on which LogState subtype is current. The state is
 * observed in slot 0. A change sets bit 0x1, a new model sets 0x2 and a full invalidation sets
 * 0x4. Any of these makes executeBindings re-read the state and set all three visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogState;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SyncLogOverviewBinding extends SyncLogBinding2 {

    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(ResourceIds.syncLogTitle, 4);
        viewIdIndexes.put(ResourceIds.syncLogList, 5);
        viewIdIndexes.put(ResourceIds.listHeaderView, 6);
        viewIdIndexes.put(ResourceIds.syncLogFooterView, 7);
    }

    
    /**
     * The scroll view and root layout are not passed to the superclass, so this class holds its
     * own references to them.
     */
    @NonNull
    private final ScrollView scrollView;
    
    @NonNull
    private final ConstraintLayout contentLayout;
    
    private long dirtyFlags = -1;

    public SyncLogOverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total, one more than the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }
    
    private SyncLogOverviewBinding(
        DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(
            bindingComponent, root, 1, (View) bindings[6], (TypeFacedTextView) bindings[3],
            (ProgressBar) bindings[2], (RecyclerView) bindings[5], (View) bindings[7],
            (TypeFacedTextView) bindings[4]);
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
        // Slot 0 is the root layout and slot 1 the scroll view.
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0 :
                return onLogChanged((LiveData) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onLogChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable LogListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LogListViewModel ViewModel = this.viewModel;
        LogState logValue = null;
        boolean logIsIdle = false;
        int logContentVisibility = 0;
        LiveData log = null;
        boolean logIsEmpty = false;
        int logProgressVisibility = 0;
        boolean logIsSuccess = false;
        int logLogVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.state
                        log = ViewModel.getState();
                    }
                    // Observes the current state LiveData in slot 0; with no model it registers
                    // null and logValue stays null.
                    updateLiveDataRegistration(0, log);


                    if (log != null) {
                        // read viewModel.state.getValue()
                        logValue = (LogState) log.getValue();
                    }


                    // instanceof is false for null, so a null state, or one of none of these three
                    // types, leaves all three flags false and every view GONE.
                    logIsIdle = logValue instanceof LogState.Idle;
                    logIsEmpty = logValue instanceof LogState.Empty;
                    logIsSuccess = logValue instanceof LogState.Success;
                // Bits 0x8 through 0x100 are set only on the local copy to record which branch
                // each flag took; the field itself is not touched.
                if((dirtyFlags & 0x7L) != 0) {
                    if(logIsIdle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(logIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(logIsSuccess) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // Example: a LogState.Success value gives the progress bar GONE, the status text GONE
            // and the scroll view VISIBLE; Idle makes the progress bar VISIBLE and Empty makes the
            // status text VISIBLE.
            logProgressVisibility = (logIsIdle) ? View.VISIBLE : View.GONE;
            logContentVisibility = (logIsEmpty) ? View.VISIBLE : View.GONE;
            logLogVisibility = (logIsSuccess) ? View.VISIBLE : View.GONE;
        }
        // This uses the same 0x7 mask as the computation above, so visibilities are written in the
        // same passes that computed them.
        if ((dirtyFlags & 0x7L) != 0) {
            this.statusText.setVisibility(logContentVisibility);
            this.progressBar.setVisibility(logProgressVisibility);
            this.scrollView.setVisibility(logLogVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies within the 0x7 mask, so a full invalidation refreshes all three
            // visibilities.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
