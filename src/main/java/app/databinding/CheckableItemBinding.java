/*
 * Binds a scan-list row to a ScanListItemUIModel (item) and to a ScanListViewModel, which
 * setListener stores in viewModel. The item's fields fill the check box and the name, count,
 * nearby and state texts, and also go through TagItemStyler; the model's configurationDetails
 * LiveData decides which views are shown. Dirty bits are 0x1 for a LiveData change, 0x2 for item,
 * 0x4 for the listener and 0x8 for a full invalidation, while 0x10 and 0x20 are set inside a pass
 * for the non-empty and empty action branches. Item views use mask 0xa and visibility uses 0xd, so
 * a LiveData change leaves the item texts alone and a new item leaves visibility alone.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CheckableItemBinding extends CheckableItemBindingBase  implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every mapped view carries a binding tag, so no id-only table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private final android.view.View.OnClickListener selectCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CheckableItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and nine tagged views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CheckableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.checkBox.setTag(null);
        this.countText.setTag(null);
        this.expectedContainer.setTag(null);
        this.nameText.setTag(null);
        this.nearbyIcon.setTag(null);
        this.nearbyText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIcon.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.listeners.PositionClickListener(this, 1);
        selectCallback = new app.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in both masks 0xa and 0xd, so the first pass binds the item views, the
            // visibility and the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.proximity.ScanListItemUIModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable app.proximity.ScanListViewModel Listener) {
        // The listener argument is stored in the viewModel field, which both executeBindings and
        // onItemClick read.
        this.viewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // LiveData changes arrive with field id 0 and set bit 0x1, which only the 0xd mask covers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch(position) {
            case 1: {
                // item
                app.proximity.ScanListItemUIModel item = this.item;
                // viewModel
                app.proximity.ScanListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The item is passed even when it is null; only the model is checked.
                    viewModel.postItemEvent(item);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.proximity.ScanListViewModel viewModel = this.viewModel;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                app.proximity.ScanListItemUIModel item = this.item;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                itemJavaLangObjectNull = (item) != (null);
                // Both must be present, because getOptionCode is called on item.
                if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {
                    viewModel.postOptionCodeEvent(item.getOptionCode());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        app.proximity.ScanListItemUIModel item = this.item;
        // viewModel
        app.proximity.ScanListViewModel viewModel = this.viewModel;
        // !safeUnbox(viewModel.configurationDetails.value)
        boolean dataValueBoolean = false;
        boolean itemCheckedBoolean = false;
        java.lang.String itemAction = null;
        java.lang.String itemOptionName = null;
        // TextUtils.isEmpty(item.action)
        boolean itemActionEmpty = false;
        java.lang.String itemCountText = null;
        java.lang.String itemNearbyText = null;

        // 0xa is the item bit 0x2 plus the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            int itemQuantity = 0;
            int itemExpectedQuantity = 0;
            int itemNearbyQuantity = 0;
            // Without an item, the counts stay 0, the texts stay null and checked stays false.
            if (item != null) {
                itemCheckedBoolean = item.isChecked();
                itemQuantity = item.getQuantity();
                itemAction = item.getAction();
                itemOptionName = item.getOptionName();
                itemExpectedQuantity = item.getExpectedQuantity();
                itemNearbyQuantity = item.getNearbyQuantity();
            }

            // TextUtils.isEmpty is true for both null and "", so a missing action and an empty one
            // both take the 0x20 branch.
            itemActionEmpty = android.text.TextUtils.isEmpty(itemAction);
            // For example, quantity 2 and expected quantity 5 are passed to the count string in
            // that order.
            itemCountText = countText.getResources().getString(R.string.count, Integer.valueOf(itemQuantity), Integer.valueOf(itemExpectedQuantity));
            itemNearbyText = nearbyText.getResources().getString(R.string.nearby, Integer.valueOf(itemNearbyQuantity));
            if ((dirtyFlags & 0xaL) != 0) {
                if(itemActionEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // safeUnbox(viewModel.configurationDetails.value)
        boolean viewModelConfigurationDetailsValueBoolean = false;
        // 0xd is the LiveData bit 0x1, the listener bit 0x4 and the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModel.configurationDetails
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfigurationDetails = null;
            if (viewModel != null) {
                viewModelConfigurationDetails = viewModel.getConfigurationDetails();
            }
            // Registers the model's configurationDetails LiveData in slot 0, replacing the earlier
            // one; with no model the slot is cleared.
            updateLiveDataRegistration(0, viewModelConfigurationDetails);

            // safeUnbox turns a null LiveData or a null value into false, in which case
            // dataValueBoolean is true.
            viewModelConfigurationDetailsValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfigurationDetails != null ? viewModelConfigurationDetails.getValue() : null);
            dataValueBoolean = !viewModelConfigurationDetailsValueBoolean;
        }

        // TextUtils.isEmpty(item.action) ? @string/state_none : item.action
        java.lang.String itemStateText = ((dirtyFlags & 0xaL) != 0) ? ((itemActionEmpty) ? (stateText.getResources().getString(R.string.state_none)) : (itemAction)) : null;

        // Listeners are installed only on a full invalidation, because they read item and
        // viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.selectedIcon, this.selectCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCheckedBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemOptionName);
            // TagItemStyler receives the whole item, which is null when none has been set.
            app.proximity.TagItemStyler.bind(this.expectedContainer, item);
            app.proximity.TagItemStyler.bind(this.nearbyIcon, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nearbyText, itemNearbyText);
            app.proximity.TagItemStyler.bind(this.nearbyText, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemCountText);
            app.proximity.TagItemStyler.applyStyle(this.countText, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, itemStateText);
        }
        // checkBox and actionButton get the negated flag and expectedContainer gets the flag
        // itself, so the two groups always receive opposite values.
        if ((dirtyFlags & 0xdL) != 0) {
            com.galneto.retail.functions.view.binding.ViewBindings.setVisibleIf(this.checkBox, dataValueBoolean);
            com.galneto.retail.functions.view.binding.ViewBindings.setVisibleIf(this.actionButton, dataValueBoolean);
            com.galneto.retail.functions.view.binding.ViewBindings.setVisibleIf(this.expectedContainer, viewModelConfigurationDetailsValueBoolean);
        }
    }
}
