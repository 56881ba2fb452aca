/*
 * Binds a settings-list view model's status LiveData to the progress bar's visibility. The view
 * model is set with setAdapter. The view lookup fills a four-slot array: slot 0 is the root
 * layout, slot 1 the progress bar found by its binding tag, and slots 2 and 3 the views listed in
 * indexByViewId. Changes are recorded as bits in dirtyFlags: 0x1 means the status LiveData
 * changed, 0x2 means a new adapter was set, and 0x4 means a full invalidation. executeBindings
 * later consumes these bits on a rebind.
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

import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListResult;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ViewIds;

public class AppDiagnosticsSettingsListFragmentBinding extends ListBinding6  {

    /**
     * Maps the text and recycler view ids to binding slots 2 and 3, so mapBindings can find those
     * views by id rather than by tag.
     */
    private static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.settingsListText, 2);
        indexByViewId.put(ViewIds.settingsListRecycler, 3);
    }
    private final ConstraintLayout rootLayout;

    public AppDiagnosticsSettingsListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, indexByViewId));
    }
    private AppDiagnosticsSettingsListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is the status LiveData registered under
        // local id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[3]
            , (TypeFacedTextView) bindings[2]
            );
        // Clearing the tags the layout used for lookup keeps later binding passes from treating
        // these views as unbound.
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings sees the 0x4 bit and evaluates every
        // expression.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment invalidateAll runs until executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that updateLiveDataRegistration(0, ...) uses, so only the
                // status LiveData reaches this branch.
                return onStatusChanged((LiveData<SettingsListResult>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(LiveData<SettingsListResult> AdapterStatus, int fieldId) {
        // Only field id 0, the whole-value change, marks the status dirty; any other id is
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(SettingsListViewModel Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property observers of this binding with id 118, then schedules a rebind, which
        // picks up the 0x2 bit.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and clearing them under the lock means a change that arrives mid-pass
        // sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean adapterStatusLoading = false;
        int progressBarVisibility = 0;
        LiveData<SettingsListResult> AdapterStatus = null;
        SettingsListResult adapterStatusValue = null;
        SettingsListViewModel Adapter = this.adapter;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Adapter != null) {
                AdapterStatus = Adapter.getStatus();
            }
            // Re-registers slot 0 with the current LiveData, or with null when there is no
            // adapter, so that a replaced adapter's old status no longer marks this binding dirty.
            updateLiveDataRegistration(0, AdapterStatus);

            if (AdapterStatus != null) {
                adapterStatusValue = AdapterStatus.getValue();
            }
            // the progress bar is only shown while the status is loading
            adapterStatusLoading = adapterStatusValue instanceof SettingsListResult.Loading;
            if((dirtyFlags & 0x7L) != 0) {
                if(adapterStatusLoading) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // For example, a Loading status gives VISIBLE, while a null adapter leaves the value
            // null, so the instanceof check fails and the bar is GONE.
            progressBarVisibility = ((adapterStatusLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
