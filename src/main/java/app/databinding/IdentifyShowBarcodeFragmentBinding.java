/*
 * Renders the view model's code as a QR image in the icon view. It observes the LiveData returned
 * by getCode. The lookup array has six slots: slot 0 is the root layout, slot 1 the icon found by
 * tag, and slots 2 to 5 come from indexByViewId. The dirty bits are 0x1 when the code LiveData
 * changed, 0x2 when a new view model was set, and 0x4 on a full invalidation. Any of them makes
 * executeBindings re-read the current code and redraw the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ViewIds;
import barcode.BarcodeImageLoader;
import app.scanner.BarcodeViewModel;

public class IdentifyShowBarcodeFragmentBinding extends ItemRowBinding  {

    /**
     * The barcode text, the top view, the bottom view and the divider are looked up by id into
     * slots 2 to 5.
     */
    private static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.barcodeText, 2);
        indexByViewId.put(ViewIds.barcodeTopView, 3);
        indexByViewId.put(ViewIds.barcodeBottomView, 4);
        indexByViewId.put(ViewIds.divider, 5);
    }

    public IdentifyShowBarcodeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, indexByViewId));
    }
    private IdentifyShowBarcodeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed-field slot is used by the code LiveData, under local id 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[3]
            , (TypeFacedTextView) bindings[2]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        // icon and rootLayout are superclass fields; their lookup tags are cleared once the views
        // have been captured.
        this.icon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
                // Local id 0 matches the slot registered in executeBindings, so only the code
                // LiveData arrives here.
                return onLabelChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for field id 0, the whole-value change; any other id returns false and
     * leaves the flags untouched.
     */
    private boolean onLabelChanged(LiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BarcodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's property observers with id 118 and then requests a rebind to
        // apply the 0x2 bit.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and resetting them inside the lock keeps a change made during the
            // pass from being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BarcodeViewModel ViewModel = this.mViewModel;
        LiveData<String> ViewModelLabel = null;
        String viewModelLabelValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                ViewModelLabel = ViewModel.getCode();
            }
            // Registering a null LiveData when there is no view model replaces the earlier
            // registration, so an old view model's code can no longer dirty this binding.
            updateLiveDataRegistration(0, ViewModelLabel);

            if (ViewModelLabel != null) {
                viewModelLabelValue = ViewModelLabel.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, with no view model, or no code value yet, showQrCode receives null for
            // the icon.
            BarcodeImageLoader.showQrCode(this.icon, viewModelLabelValue);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
