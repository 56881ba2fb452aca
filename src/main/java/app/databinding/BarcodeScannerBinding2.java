/*
 * Holds the barcode scanner layout's root, camera view, viewfinder and text view for a
 * ScanCameraViewModel presenter, but binds no values to them. executeBindings only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.galneto.retail.dravavex.scan.barcode.camera.CustomBarcodeView;
import com.galneto.retail.dravavex.scan.barcode.camera.CustomViewfinderView;
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraViewModel;

public class BarcodeScannerBinding2 extends BarcodeScannerBinding {

    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        // Fills slots 1 to 3, which the private constructor casts to the text, barcode and
        // viewfinder views; slot 0 holds the root.
        sparseIds.put(ResourceIds.barcodeView, 1);
        sparseIds.put(ResourceIds.viewfinderView, 2);
        sparseIds.put(ResourceIds.scannerText, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public BarcodeScannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sparseIds));
    }

    private BarcodeScannerBinding2(DataBindingComponent bindingComponent, View root, Object[] viewIDs) {
        // localFieldCount 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView)viewIDs[3], (CustomBarcodeView)viewIDs[1], (CustomViewfinderView)viewIDs[2]);
        rootLayout = (ConstraintLayout) viewIDs[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int id) {
        return false;
    }

    @Override
    public void setPresenter(ScanCameraViewModel presenter) {
        // Stores the presenter without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            // Clearing the flags is the whole binding pass; afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is read only by hasPendingBindings, which reports a pending pass until
            // executeBindings runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
