/*
 * Binds a three-text row to a BarcodeViewModel. The view model supplies the page size and maximum
 * count as plain values and a scan-enabled flag as observed LiveData. Setters and LiveData changes
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits
 * and updates only the views those bits cover. A debounced click on the first text calls
 * submitSearch through the PositionClickListener callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.scan.barcode.BarcodeViewModel;

/**
 * The ItemClickCallback interface lets the PositionClickListener call back into onItemClick with
 * callback id 1.
 */
public class ClickableCountBinding extends AbstractThreeTextBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 8.
     */
    private long mDirtyFlags = -1L;
    public ClickableCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ClickableCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 later holds the scan-enabled LiveData
        // registration.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        );
        // Clearing the binding tags after mapping keeps them from being read as binding markers
        // again.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Created once here and attached in executeBindings, so repeated rebinds reuse the same
        // listener.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means a full rebind, and it is the only bit that attaches the click listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BarcodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 marks a new view model, which covers every value read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id is reported as unchanged.
                return onChangeCountLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountLiveData(androidx.lifecycle.LiveData CountLiveData, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is bit 1 set and a rebind
        // accepted.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during
            // binding schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countLiveDataPageSize = 0;
        boolean countLiveDataScanEnabledBoolean = false;
        int countLiveDataMaxCount = 0;

        androidx.lifecycle.LiveData countLiveDataScanEnabled = null;
        BarcodeViewModel viewModel = this.viewModel;
        java.lang.Boolean countLiveDataScanEnabledValue = null;

        // Mask 0xd covers bits 1, 4 and 8. For example, a scan-enabled change sets only bit 1, so
        // the enabled state is recomputed but the counts are not.
        if ((dirtyFlags & 0xdL) != 0) {

                // Mask 0xc covers bits 4 and 8, because page size and max count are not observed
                // and change only with a new view model or a full rebind.
                if((dirtyFlags & 0xcL) != 0) {
                    java.lang.Integer countLiveDataMaxCountValue = null;
                    if(viewModel != null) {
                        // read ViewModel.pageSize
                        countLiveDataPageSize = viewModel.getPageSize();
                        // read ViewModel.maxCount()
                        countLiveDataMaxCountValue = viewModel.getMaxCount();
                    }
                    // A null max count, including one caused by a null view model, unboxes to 0.
                    countLiveDataMaxCount = ViewDataBinding.safeUnbox(countLiveDataMaxCountValue);
                }

                if (viewModel != null) {
                    // read ViewModel.scanEnabled
                    countLiveDataScanEnabled = viewModel.getScanEnabled();
                }
            // Registering null drops any observer left on slot 0 by the previous view model.
            updateLiveDataRegistration(0, countLiveDataScanEnabled);

                if (countLiveDataScanEnabled != null) {
                    // read ViewModel.scanEnabled value
                    countLiveDataScanEnabledValue = (java.lang.Boolean) countLiveDataScanEnabled.getValue();
                }

            // A missing LiveData or a null value unboxes to false, which disables the first text.
            countLiveDataScanEnabledBoolean = ViewDataBinding.safeUnbox(countLiveDataScanEnabledValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.firstText.setEnabled(countLiveDataScanEnabledBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full rebind; setting a new view model does not
            // reattach it.
            ViewClickKt.setDebouncedClickListener(this.firstText, this.mCallback3);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.secondText.setText(countLiveDataPageSize);
            this.thirdText.setText(countLiveDataMaxCount);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        BarcodeViewModel viewModel = this.viewModel;

        // The view model is read when the click happens, so a click with no model set does
        // nothing.
        if ((viewModel) != (null)) {
            viewModel.submitSearch();
        }
    }
}
