/*
 * Binds a SyncViewModel's upload state to a summary row. setViewModel stores the model in K and
 * marks bit 1. executeBindings reads the model's upload-state LiveData and registers it in
 * observable slot 0. From the current QuantityState it fills in a pluralised count, a status text
 * and an icon. Updates to that LiveData come back through onFieldChange, which marks bit 0 for the
 * next pass. A debounced click listener on J, attached on a full rebind, calls triggerUpload on
 * whatever model is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import synchronization.SyncViewModel;
import synchronization.QuantityState;
import app.bindings.list.ViewBindings;
import app.bindingadapters.ViewClickKt;
import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockThree;
import app.resources.ResourceIds2;
import app.listeners.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuantityBindingImpl extends QuantityBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // bit 0: upload state, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Six views without binding tags are found by id and placed in slots 5 to 10 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.headerText, 5);
        sViewsWithIds.put(ResourceIds.headerDivider, 6);
        sViewsWithIds.put(ResourceIds.countLabel, 7);
        sViewsWithIds.put(ResourceIds.statusLabel, 8);
        sViewsWithIds.put(ResourceIds.bottomDivider, 9);
        sViewsWithIds.put(ResourceIds.topDivider, 10);
    }

    public QuantityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private QuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slots 1 to 4 are tagged views. The slot order here must match the
        // base class's constructor parameters.
        super(bindingComponent, root, 1, (View) bindings[10], (View) bindings[9], (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[8], (TypeFacedTextView) bindings[3], (View) bindings[6], (TypeFacedTextView) bindings[5], (ImageView) bindings[2], (TypeFacedTextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the four views bound below.
        this.D.setTag(null);
        this.F.setTag(null);
        this.I.setTag(null);
        this.J.setTag(null);
        setRootTag(root);
        // onItemClick ignores this id, since it has only one action.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(SyncViewModel viewModel) {
        this.K = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        SyncViewModel vm = this.K;
        if (vm != null) {
            // Does nothing until a view model is set.
            vm.triggerUpload();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int uploadStateIconResId = 0;
        int uploadStateProgressTextResId = 0;
        int dynamic = 0;
        String uploadStateProgressTextValue = null;
        String uploadStateProgressTextFinishedValue = null;
        String uploadStateCountsFormatted = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyncViewModel vm = this.K;
        long bindingExpr = 7L & dirtyFlags;
        if (bindingExpr != 0) {
            LiveData<QuantityState> uploadState = null;
            if (vm != null) {
                uploadState = vm.getUploadState();
            }
            // Registered even when null, so a LiveData from an earlier model stops being observed.
            updateLiveDataRegistration(0, uploadState);
            QuantityState uploadStateValue = null;
            if (uploadState != null) {
                uploadStateValue = uploadState.getValue();
            }
            // With no state, the count, icon id and status id all stay 0.
            int uploadStateCount = 0;
            if (uploadStateValue != null) {
                uploadStateIconResId = uploadStateValue.getIconRes();
                uploadStateCount = uploadStateValue.getCount();
                uploadStateProgressTextResId = uploadStateValue.getStatusTextRes();
            }
            // the first lookup's result is not used
            this.D.getResources().getQuantityString(ResourceIdsBlockThree.itemCount, uploadStateCount, Integer.valueOf(uploadStateCount));
            // getQuantityString picks the plural form for the count and formats the count into it.
            // For example, 1 and 5 can pick different forms, each showing its own number.
            uploadStateCountsFormatted = this.D.getResources().getQuantityString(
                ResourceIdsBlockThree.itemCount, uploadStateCount, Integer.valueOf(uploadStateCount));

            // A positive status-text id selects bit 0x10, otherwise 0x8. These bits exist only in
            // the local copy for this pass.
            dynamic = uploadStateProgressTextResId > 0 ? 1 : 0;
            if (bindingExpr != 0) {
                if (dynamic != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // 0x10: the state supplies its own status text
        if ((dirtyFlags & 0x10L) != 0) {
            // Reached only with a positive id, and resolved through the root view's context.
            uploadStateProgressTextFinishedValue = this.getRoot().getContext().getString(uploadStateProgressTextResId);
        }
        if ((dirtyFlags & 7L) != 0) {
            if (dynamic != 0) {
                uploadStateProgressTextValue = uploadStateProgressTextFinishedValue;
            } else {
                // Fallback for an id of 0 or no state: the default status string from F's own
                // resources.
                uploadStateProgressTextValue = this.F.getResources().getString(ResourceIds2.defaultStatusText);
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.D, uploadStateCountsFormatted);
            TextViewBindingAdapter.setText(this.F, uploadStateProgressTextValue);
            // Icon id 0 is passed on unchanged when no state is available.
            ViewBindings.setImageResourceId(this.I, uploadStateIconResId);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind. The listener reaches K through onItemClick at click
            // time, so a later model needs no new listener.
            ViewClickKt.setDebouncedClickListener(this.J, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with bit 2. The constructor calls this, so the
            // first pass registers the LiveData and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bean, int dataBindingOffset) {
        switch (index) {
        case 0:
            return onQuantityChanged((LiveData<QuantityState>) bean, dataBindingOffset);
        }
        return false;
    }

    private boolean onQuantityChanged(LiveData<QuantityState> upstreamData, int fieldId) {
        // Only field id 0 marks bit 0. Returning true lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
}
