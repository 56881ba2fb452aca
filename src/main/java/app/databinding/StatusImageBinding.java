/*
 * Drives a progress bar from two LiveData sources of a print-queue view model, the progress image
 * and the printer status, by handing both current values to PrintProgressBinder. Each source has
 * its own observed slot and dirty bit (0x1 and 0x2), a new view model sets 0x4 and invalidateAll
 * sets 0x8. Any of these bits makes executeBindings re-read both sources and bind once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.resources.AppIds;

public class StatusImageBinding extends ProgressBinding  {

    /**
     * Only slot 2, the fragment container, is found by id; slots 0 and 1 come from binding tags.
     */
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(AppIds.ResourceIds.fragmentContainer, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StatusImageBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private StatusImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local field 0 follows the progress LiveData and local field 1 the
        // printer-status LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData) object, fieldId);
            // Local field 1 is registered with the printer-status LiveData in executeBindings, so
            // its changes set bit 0x2.
            case 1 :
                return onChangeImage((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(LiveData Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.printqueue.PrintQueueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records a new view model; both LiveData sources are fetched from it again on
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.statusimage.StatusImage image = null;
        androidx.lifecycle.LiveData<app.statusimage.StatusImage> Loading = null;
        app.printqueue.PrintQueueViewModel viewModel = this.viewModel;
        app.printer4.PrinterStatus2 printerStatus = null;
        androidx.lifecycle.LiveData<app.printer4.PrinterStatus2> printer = null;

        // 0xf covers all four bits, so any change re-reads both LiveData values.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                Loading = viewModel.getProgress();
                printer = viewModel.getPrinterStatus();
            }
            // Both registrations happen on every pass; a null argument drops the old observation,
            // as when the view model is cleared.
            updateLiveDataRegistration(0, Loading);


            updateLiveDataRegistration(1, printer);


            if (Loading != null) {
                image = Loading.getValue();
            }
            if (printer != null) {
                printerStatus = printer.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Either value may be null when the view model, its LiveData or the current value is
            // missing, and the binder receives it as it is.
            app.printqueue.PrintProgressBinder.bind(this.progressBar, printerStatus, image);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is separate from the data bits but still falls inside the 0xf mask, so the first
            // pass reads both sources.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
