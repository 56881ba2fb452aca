/*
 * Fills one receipt row. Texts come from the row model, and visibility, background and title are
 * set through ItemBindings helpers. A checkbox's state depends on both the row model and the
 * shared detail model. Setters set dirty bits, and executeBindings takes and clears them under the
 * lock, then redraws only the outputs whose mask is hit. Both click areas call onItemClick, which
 * asks the detail model to toggle the row. No observables are registered, so changes reach the
 * views only through the setters or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockThree;
import app.shipments.nornevel.ItemBindings;
import app.shipments.nornevel.NorneVelViewModel;
import app.shipments.ListItemModel;

/**
 * Binds one receipt row to a ListItemModel and the shared NorneVelViewModel. Dirty bits are 1
 * for the row model, 2 for the detail model and 4 for a full rebind.
 */
public class ReceiptItemBinding extends BaseReceiptItemBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Maps four views found by id to slots 12 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;
    private final ConstraintLayout rootView;

    @Override
    public void setViewModel(ListItemModel viewModel) {
        // Bit 1 is in masks 5 and 7, so a new row model redraws the row texts, the helper outputs
        // and the checkbox.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(NorneVelViewModel detailViewModel) {
        // Bit 2 is only in mask 7, so a new detail model redraws just the checkbox.
        this.mDetailViewModel = detailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View clickedView) {
        // Source 1 (root view) and source 2 (toggle area) both ask the detail model to toggle the
        // current row model, which may be null. Nothing happens without a detail model. Case 1
        // falls through to the default break.
        switch (sourceId) {
            case 1:
                ListItemModel viewModel = this.mViewModel;
                NorneVelViewModel detailViewModel = this.mDetailViewModel;
                if (detailViewModel != null) {
                    detailViewModel.toggleSelection(viewModel);
                }
            default:
                break;
            case 2:
                viewModel = this.mViewModel;
                detailViewModel = this.mDetailViewModel;
                if (detailViewModel != null) {
                    detailViewModel.toggleSelection(viewModel);
                }
        }

    }

    @Override
    protected void executeBindings() {
        String boxCode = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String formattedDate = null;
        ListItemModel viewModel = this.mViewModel;
        NorneVelViewModel detailViewModel = this.mDetailViewModel;
        String shortenedShipmentId = null;
        String externalRef = null;
        String countQuantity = null;
        int itemCount = 0;
        boolean singleSelect = false;
        // Mask 7 is any bit; mask 5 is the row model (1) or a full rebind (4).
        long changedFlags = dirtyFlags & 7L;
        if (changedFlags != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                // With no row model, the strings stay null and itemCount stays 0.
                if (viewModel != null) {
                    boxCode = viewModel.getBoxCode();
                    itemCount = viewModel.getItemCount();
                    formattedDate = viewModel.getFormattedDate();
                    externalRef = viewModel.getExternalRef();
                    shortenedShipmentId = viewModel.getShortenedShipmentId();
                }

                Object[] formatArgs = new Object[]{itemCount};
                this.countText.getResources().getQuantityString(ResourceIdsBlockThree.itemCountPlural, itemCount, formatArgs);
                // getQuantityString picks the plural form for itemCount and formats it with the
                // same number. For example, 3 selects the form for three and fills in 3, and 0 is
                // used when there is no row model.
                formatArgs = new Object[]{itemCount};
                countQuantity = this.countText.getResources().getQuantityString(ResourceIdsBlockThree.itemCountPlural, itemCount, formatArgs);
            }

            // singleSelect stays false when there is no detail model.
            if (detailViewModel != null) {
                singleSelect = detailViewModel.isSingleSelect();
            }
        }

        // Every row-model output is rewritten together, even when only one value changed.
        if ((dirtyFlags & 5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boxCodeText, boxCode);
            ItemBindings.showWhenThumbnailPresent(this.boxCodeText, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, formattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countQuantity);
            ItemBindings.setBackgroundForChecked(this.rootView, viewModel);
            ItemBindings.showWhenCountNonZero(this.toggleArea, viewModel);
            ItemBindings.bindCountLabel(this.countLabel, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.externalRefText, externalRef);
            ItemBindings.showWhenSubtitlePresent(this.externalRefText, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortenedShipmentText, shortenedShipmentId);
            ItemBindings.hideWhenTitlePresent(this.shortenedShipmentText, viewModel);
            ItemBindings.bindTitle(this.titleText, viewModel);
            ItemBindings.showWhenIconPresent(this.iconView, viewModel);
            ItemBindings.showWhenNotFlagged(this.flagView, viewModel);
        }

        // Plain click listeners are set only on a full rebind; onItemClick reads the current
        // models, so later setter calls need no new listeners.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootView.setOnClickListener(this.mCallback2);
            this.toggleArea.setOnClickListener(this.mCallback3);
        }

        if (changedFlags != 0L) {
            // Runs on any change, because the checked state uses singleSelect from the detail
            // model as well as the row model.
            ItemBindings.bindChecked(this.selectedCheckBox, singleSelect, viewModel);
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
            // Bit 4 falls in masks 4, 5 and 7, so the first pass redraws everything and attaches
            // the listeners.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the 0 passed to the superclass means no local field is observed.
        return false;
    }

    static {
        sViewsWithIds.put(ResourceIds.receiptItemBarrier, 12);
        sViewsWithIds.put(ResourceIds.receiptItemFirstLabel, 13);
        sViewsWithIds.put(ResourceIds.receiptItemSecondLabel, 14);
        sViewsWithIds.put(ResourceIds.receiptItemImage, 15);
    }

    public ReceiptItemBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, the last four found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ReceiptItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot becomes which superclass view field; 0 is the number of
        // observable fields.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[13], (TypeFacedTextView) bindings[14], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[8], (Barrier) bindings[12], (TypeFacedTextView) bindings[7], (AppCompatImageView) bindings[15], (ConstraintLayout) bindings[10], (TypeFacedTextView) bindings[11], (CheckBox) bindings[1], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[9], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[6]);
        // All bits stay set until invalidateAll narrows them to 4.
        this.mDirtyFlags = -1L;
        this.boxCodeText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.toggleArea.setTag(null);
        this.countLabel.setTag(null);
        this.selectedCheckBox.setTag(null);
        this.externalRefText.setTag(null);
        this.shortenedShipmentText.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.flagView.setTag(null);
        this.setRootTag(root);
        // Id 2 goes to toggleArea and id 1 to the root view when the listeners are attached.
        this.mCallback3 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
}
