/*
 * Shows a printer status as an icon and a text label, both taken from the LiveData that the item
 * view model exposes. setItem sets bit 2, LiveData emissions set bit 1 and invalidateAll sets bit
 * 4. Any of these makes executeBindings read the current status and pass it to PrinterStatusViews
 * for both views.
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

import app.items2.PrinterStatusViewModel;
import app.items2.PrinterStatusViews;
import app.printer4.PrinterStatus2;

public class ImageLabelBinding extends ImageLabelBindingBase {
    /**
     * Null, so no view is mapped by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout rootView;

    @Override
    public void setItem(PrinterStatusViewModel item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Field id 0 marks bit 1 and reports a change so that a rebind follows; other ids are ignored.
     */
    private boolean onLiveDataChanged(LiveData<PrinterStatus2> printerStatusData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        PrinterStatus2 printerStatus = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PrinterStatusViewModel item = this.mItem;
        // Mask 7 covers every bit, so any change re-reads the status and redraws both views.
        long changedFlags = dirtyFlags & 7L;
        LiveData printerStatusData;
        if (changedFlags != 0L) {
            if (item != null) {
                printerStatusData = item.getPrinterStatus();
            } else {
                printerStatusData = null;
            }

            // Moves the observer to the current item's LiveData, or drops it when there is no
            // item.
            this.updateRegistration(0, printerStatusData);
            // With no item, no LiveData or no value yet, printerStatus stays null and that null
            // goes to both helpers.
            if (printerStatusData != null) {
                printerStatus = (PrinterStatus2) printerStatusData.getValue();
            }
        }

        if (changedFlags != 0L) {
            PrinterStatusViews.setStatusIcon(this.icon, printerStatus);
            PrinterStatusViews.setStatusText(this.label, printerStatus);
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
            // Bit 4 alone is enough because mask 7 includes it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onLiveDataChanged((LiveData<PrinterStatus2>) object, fieldId);
            default:
                return false;
        }
    }

    public ImageLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout, the icon and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the status LiveData.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (TypeFacedTextView) bindings[2]);
        // All bits stay set until invalidateAll narrows them to 4 for the first pass.
        this.mDirtyFlags = -1L;
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
