/*
 * Binds a JustCountedListViewModel to a ConstraintLayout that holds an empty-state text and a
 * RecyclerView. executeBindings reads the adapter's ResourceConfig to get the empty text's string
 * resource. It also observes the adapter's items LiveData and passes whether the current list is
 * empty to setVisibleIf for the empty text. Dirty bits: 0x1 means the observed LiveData changed,
 * 0x2 means setAdapter was called, and 0x4 means invalidateAll. onFieldChange sets 0x1 when the
 * registered LiveData reports a change, which leads to a new executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.list.ViewBindings;
import app.resources.AppIds;
import widget.justcounted.JustCountedListViewModel;
import widget.justcounted.ResourceConfig;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

public class ListCountBinding extends RecyclerListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    // value fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id. The empty text comes from its binding tag in slot
        // 1 and slot 0 is the root, giving three slots.
        sViewsWithIds.put(AppIds.recyclerView, 2);
    }

    public ListCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListCountBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Passing 1 as the local field count reserves slot 0 for the items LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (TypeFacedTextView) bindings[1], (RecyclerView) bindings[2]);

        this.emptyText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable JustCountedListViewModel adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // adapter.getResourceConfig()
        ResourceConfig adapterGetResourceConfig = null;
        // adapter
        JustCountedListViewModel adapter = this.adapter;
        // adapter.itemsLiveData
        LiveData adapterItemsLiveData = null;
        // adapter.resourceConfig
        ResourceConfig adapterResourceConfig = null;
        // adapter.resourceConfig.getTextResId()
        int adapterResourceConfigTextResId = 0;
        // value of adapter.itemsLiveData
        List<?> adapterItemsLiveDataValue = null;
        // value of adapter.itemsLiveData is empty
        boolean adapterItemsLiveDataValueIsEmpty = false;


        if ((dirtyFlags & 0x7L) != 0) {


            // The text resource depends only on the adapter. It is reread on bit 0x2 or 0x4, but
            // not when only the list contents changed (0x1).
            if ((dirtyFlags & 0x6L) != 0) {
                if (adapter != null) {
                    // read adapter.getResourceConfig()
                    adapterGetResourceConfig = adapter.getResourceConfig();
                }
                // read adapter.getResourceConfig() != null ? adapter.getResourceConfig().getTextResId() : 0
                adapterResourceConfig = adapterGetResourceConfig;
                // A null adapter or a null config leaves the resource id at 0.
                if ((adapterResourceConfig) != (null)) {
                    // read adapter.getResourceConfig().getTextResId()
                    adapterResourceConfigTextResId = adapterResourceConfig.getTextResId();
                }
            }

            if (adapter != null) {
                // read adapter.getItemsLiveData()
                adapterItemsLiveData = adapter.getItemsLiveData();
            }
            // Slot 0 is re-registered on every pass, so replacing the adapter or its LiveData
            // moves observation to the new instance. Passing null drops the old registration.
            updateLiveDataRegistration(0, adapterItemsLiveData);


            if (adapterItemsLiveData != null) {
                // read the value of adapter.getItemsLiveData()
                adapterItemsLiveDataValue = (List<?>) adapterItemsLiveData.getValue();
            }
            // A null list counts as not empty, so with no adapter, or no value yet, the flag stays
            // false.
            if ((adapterItemsLiveDataValue) != (null)) {
                // read whether that value is empty
                adapterItemsLiveDataValueIsEmpty = adapterItemsLiveDataValue.isEmpty();
            }
        }
        // Example: after setAdapter alone, dirtyFlags is 0x2. Since 0x2 & 0x6 is non-zero the text
        // is set, and since 0x2 & 0x7 is non-zero the visibility is updated too. After a LiveData
        // change alone (0x1), 0x1 & 0x6 is 0, so only the visibility call below runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.emptyText.setText(adapterResourceConfigTextResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            ViewBindings.setVisibleIf(this.emptyText, adapterItemsLiveDataValueIsEmpty);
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
            // Bit 0x4 falls inside both the 0x6 and 0x7 masks, so a full refresh updates the text
            // and the visibility.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items LiveData; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks only the LiveData bit. Returning true tells the base class that a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
