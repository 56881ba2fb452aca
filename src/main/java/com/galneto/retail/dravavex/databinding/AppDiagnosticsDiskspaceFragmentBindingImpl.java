/*
 * Keeps one text view in step with the disk-space usage string held in a DiskSpaceViewModel's
 * LiveData. Setting the view model or a change in that LiveData sets bits in dirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and writes
 * the current string into the view. The LiveData is observed as local field 0, so its changes come
 * back through onFieldChange. The constructor calls invalidateAll, so the first pass runs even
 * before a view model is set and then writes null text.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceViewModel;

public class AppDiagnosticsDiskspaceFragmentBindingImpl extends AppDiagnosticsDiskspaceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView diskSpaceTv;
    // dirty flag
    private long dirtyFlags = -1;

    public AppDiagnosticsDiskspaceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the size of the view array that mapBindings fills, matching slots 0 and 1
        // read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsDiskspaceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the diskSpaceUsage LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.diskSpaceTv = (TextView) bindings[1];
        this.diskSpaceTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the invalidate-all bit is pending; because
                // executeBindings tests mask 0x7, this bit alone forces a full pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass has been requested but not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 142 is accepted, and it is treated as the view model; any other id returns false
        // so the caller knows nothing was set, and an object of another type throws
        // ClassCastException.
        if (142 == variableId) {
            setViewModel((DiskSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DiskSpaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending from a LiveData change, so neither cause is lost
            // before the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one declared, so every other id falls through to
                // false.
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after setting bit 0x1 lets the base class schedule the
                        // rebind that refreshes the text.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DiskSpaceViewModel viewModel = this.mViewModel;
        // viewModel.diskSpaceUsage
        LiveData<String> viewModelDiskSpaceUsage = null;
        // viewModel.diskSpaceUsage.getValue()
        String viewModelDiskSpaceUsageGetValue = null;

        // Mask 0x7 covers all three bits, so any cause reruns the whole chain; for example, a
        // LiveData change alone gives 0x1 & 0x7 = 1 and the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDiskSpaceUsage = viewModel.getDiskSpaceUsage();
            }
            // Observes whichever LiveData the current view model returns; with no view model this
            // passes null, and the earlier registration is released.
            updateLiveDataRegistration(0, viewModelDiskSpaceUsage);

            if (viewModelDiskSpaceUsage != null) {
                // read viewModel.diskSpaceUsage.getValue()
                viewModelDiskSpaceUsageGetValue = viewModelDiskSpaceUsage.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing view model, a missing LiveData or a null value all reach here as null
            // text.
            TextViewBindingAdapter.setText(this.diskSpaceTv, viewModelDiskSpaceUsageGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.diskSpaceUsage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
