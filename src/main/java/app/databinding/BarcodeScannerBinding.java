/*
 * Holds the views of the barcode scanner layout and the scan camera view model they are bound to.
 * A concrete subclass supplies setPresenter and the binding logic. Callers get an instance from
 * the static inflate overloads, which build it from the barcode_scanner layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

import com.galneto.retail.dravavex.scan.barcode.camera.CustomBarcodeView;
import com.galneto.retail.dravavex.scan.barcode.camera.CustomViewfinderView;
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraViewModel;

public abstract class BarcodeScannerBinding extends ViewDataBinding {

    public final TextView statusText;

    public final CustomBarcodeView barcodeView;

    public final CustomViewfinderView viewfinder;

    /**
     * Declared protected so that the subclass implementing setPresenter can hold the model;
     * getPresenter hands back whatever is stored here.
     */
    protected ScanCameraViewModel presenter;

    protected BarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView statusText, CustomBarcodeView barcodeView, CustomViewfinderView viewfinder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.barcodeView = barcodeView;
        this.viewfinder = viewfinder;
    }

    public abstract void setPresenter(ScanCameraViewModel presenter);

    public ScanCameraViewModel getPresenter() {
        return presenter;
    }

    public static BarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The base class inflates the view hierarchy for this layout id and creates the binding that
     * matches it. The three-argument overload reaches this one with a null bindingComponent.
     */
    public static BarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.barcode_scanner,
                root, attachToRoot, bindingComponent);
    }
}
