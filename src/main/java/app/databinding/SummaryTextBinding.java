/*
 * Binds a PriraLorViewModel to a ConstraintLayout whose first label shows the value held by
 * item.getTitle(), observed through a live-data registration. Dirty bits: 0x1 when the observed
 * title value changes, 0x2 when setItem is called, and 0x4 on invalidateAll. Any of them reruns
 * the whole update, because both blocks in executeBindings use the mask 0x7.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.D_2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.garderen.PriraLorViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SummaryTextBinding extends LabelCardBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    // value fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and description views are found by id in slots 2 and 3. Slot 1, the first
        // label, comes from its binding tag, and slot 0 is the root.
        sViewsWithIds.put(AppIds.title, 2);
        sViewsWithIds.put(AppIds.description, 3);
    }

    public SummaryTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SummaryTextBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the title registration made in
        // executeBindings.
        super(bindingComponent, root, 1
            , (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[2]);

        this.firstLabel.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable PriraLorViewModel item) {
        this.item = item;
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
        // item
        PriraLorViewModel item = this.item;
        // item.title
        D_2 itemTitle = null;
        // value of item.title
        String total = null;


        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
            // Registration is refreshed on every pass, so a new item moves observation to its
            // title. A null item or title drops the old registration.
            updateLiveDataRegistration(0, itemTitle);


            if (itemTitle != null) {
                // read the value of item.title
                total = (String) itemTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.firstLabel, total);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the title, is watched.
                return onStateChanged((D_2) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(D_2 object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Setting 0x1 and returning true tells the base class to schedule
                    // executeBindings, which then rereads the new value.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
