/*
 * Drives a status card from the PrintStatus in the item's status LiveData. Every pass hands the
 * same status, possibly null, to eight TextViewBindings calls spread over seven views. Setting the
 * item marks bit 1, a new status value marks bit 0 through onFieldChange, and invalidateAll marks
 * bit 2. All three fall under mask 7 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.resources.ResourceIds;
import app.views.AssignStatusViewModel;
import app.views.TextViewBindings;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import printer.status2.PrintStatus;

public class StatusCardBinding extends DetailItemBinding {

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The field has no initializer, so it holds 0 until the constructor sets it after the
     * superclass call.
     */
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.statusTitle, 8);
        viewIdMap.put(ResourceIds.statusSubtitle, 9);
        viewIdMap.put(ResourceIds.statusDivider, 10);
    }

    public StatusCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private StatusCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass receives ten views by slot; the single local field slot is for the status
        // LiveData.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[4], (TypeFacedTextView) bindings[8], (View) bindings[10],
                (TypeFacedTextView) bindings[6], (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[9],
                (TypeFacedTextView) bindings[5], (ConstraintLayout) bindings[2], (FrameLayout) bindings[1], (TypeFacedTextView) bindings[3]);

        // Pending rebind bits; -1 marks everything dirty before the first bind.
        this.dirtyFlags = -1;

        this.root.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        footerText.setTag(null);
        footerLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        container.setTag(null);
        badgeText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with bit 2 and requests the first pass. That pass binds a
        // null status until setItem is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        PrintStatus dStatusE = null;
        final long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final AssignStatusViewModel item = mItem;

        // Mask 7 means an item change, a status change or a full invalidation all re-register and
        // re-read the LiveData. The library observes the LiveData only while a lifecycle owner is
        // set.
        if ((dirtyFlags & 7) != 0) {
            final LiveData<PrintStatus> status = (item != null) ? item.getStatus() : null;
            updateLiveDataRegistration(0, status);

            // dStatusE stays null when this branch is skipped. The branch below uses the same
            // mask, so a null from skipping is never applied.
            dStatusE = ((status != null) ? status.getValue() : null);
        }

        if ((dirtyFlags & 7) != 0) {
            TextViewBindings.setEmptyVisibility(root, dStatusE);
            TextViewBindings.setTextVisibility(valueText, dStatusE);
            TextViewBindings.bindText(labelText, dStatusE);
            TextViewBindings.setTextVisibility(labelText, dStatusE);
            TextViewBindings.bindTextOrResource(footerText, dStatusE);
            TextViewBindings.setLoadedVisibility(footerLayout, dStatusE);
            TextViewBindings.setFrameVisibility(container, dStatusE);
            TextViewBindings.bindErrorText(badgeText, dStatusE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which leaves only bit 2 set; mask 7 still matches it.
            this.dirtyFlags = 1 << 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((LiveData<PrintStatus>) object, fieldId);
    }

    private boolean onViewModelChanged(final LiveData<PrintStatus> object, final int fieldId) {
        // LiveData changes report fieldId 0, and returning true makes the library request a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable final AssignStatusViewModel item) {
        mItem = item;
        synchronized (this) {
            dirtyFlags |= 1L << 1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}
