/*
 * Binds a download-status row to a DownloadViewModel. The model's download-state LiveData feeds
 * the icon, quantity and status text, and a debounced click on actionView calls requestDownload.
 * Dirty bits 0x1 (LiveData value changed), 0x2 (view model set) and 0x4 (full invalidation) are
 * set by onChangeData, setViewModel and invalidateAll, and executeBindings consumes them. Bits 0x8
 * and 0x10 are added only inside a pass, to pick the status-text branch. Observable slot 0 holds
 * the LiveData and is re-registered on each pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class CartItemBinding extends CartItemBindingBase  implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding tag; they take array slots 5 to 10, after the root
        // (0) and the four tagged views (1 to 4).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLine, 5);
        sViewsWithIds.put(R.id.bottomLine, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.rightLine, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CartItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10, matching the indices used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the download-state LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.actionView.setTag(null);
        this.iconView.setTag(null);
        this.quantityText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside the 0x7 mask, so the first pass binds the texts and also installs the
            // click listener.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable app.sync2.DownloadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; any other id falls through to false.
                return onChangeData((androidx.lifecycle.LiveData<app.sync2.DownloadProgress>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.sync2.DownloadProgress> ViewModelData, int fieldId) {
        // The library reports LiveData changes with field id 0. That sets bit 0x1, and returning
        // true requests a rebind.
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
        // viewModel
        app.sync2.DownloadViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestDownload();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        app.sync2.DownloadViewModel viewModel = this.viewModel;
        int viewModelIconResId = 0;
        java.lang.String viewModelQuantityText = null;
        // viewModel.data.value.messageResId > 0
        boolean viewModelHasMessage = false;
        int viewModelMessageResId = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.data
            androidx.lifecycle.LiveData<app.sync2.DownloadProgress> viewModelData = null;
            if (viewModel != null) {
                viewModelData = viewModel.getDownloadState();
            }
            // Registers the current LiveData in slot 0, replacing any earlier one; a null model
            // clears the slot. Observation depends on a lifecycle owner being set on the binding.
            updateLiveDataRegistration(0, viewModelData);

            // viewModel.data.value
            app.sync2.DownloadProgress viewModelDataValue = null;
            if (viewModelData != null) {
                viewModelDataValue = viewModelData.getValue();
            }

            // With no value yet, icon id 0, quantity 0 and message id 0 are used.
            int viewModelQuantity = 0;
            if (viewModelDataValue != null) {
                viewModelIconResId = viewModelDataValue.getIconResId();
                viewModelQuantity = viewModelDataValue.getQuantity();
                viewModelMessageResId = viewModelDataValue.getMessageResId();
            }

            quantityText.getResources().getQuantityString(R.plurals.item_quantity, viewModelQuantity, Integer.valueOf(viewModelQuantity));
            // The quantity both selects the plural form and fills the format argument; for
            // example, 3 picks the form for 3 and inserts 3.
            viewModelQuantityText = quantityText.getResources().getQuantityString(R.plurals.item_quantity, viewModelQuantity, Integer.valueOf(viewModelQuantity));
            // For example, message id 0 gives false, which sets bit 0x8 and shows the
            // not_completed_sync text; any positive id sets bit 0x10 and shows that string.
            viewModelHasMessage = (viewModelMessageResId) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasMessage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // getString runs only when bit 0x10 is set, so an id of 0 is never looked up.
        java.lang.String viewModelStatusText = ((dirtyFlags & 0x10L) != 0) ? getRoot().getContext().getString(viewModelMessageResId) : null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (!viewModelHasMessage) {
                viewModelStatusText = statusText.getResources().getString(R.string.not_completed_sync);
            }
        }
        else {
            viewModelStatusText = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            com.galneto.retail.functions.view.binding.ViewBindings.setImageResourceId(this.iconView, viewModelIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, viewModelQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        // The listener is installed only on a full invalidation, because it reads the model itself
        // when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.actionView, this.clickCallback);
        }
    }
}
