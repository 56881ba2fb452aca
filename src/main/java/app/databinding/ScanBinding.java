/*
 * Abstract base for the scan layout, exposing the scan container and a ScanViewModel variable that
 * a subclass sets through setViewModel. The two inflate overloads inflate app.R.layout.scan. The
 * shorter one passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.barcode2.ScanViewModel;

/**
 * Base binding of the barcode scan screen (scan): the container that holds the camera or the
 * hardware-scanner child, bound to the barcode ScanViewModel.
 */
public abstract class ScanBinding extends ViewDataBinding {
    public final FrameLayout scanContainer;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It is null until it is
     * set.
     */
    protected ScanViewModel viewModel;

    protected ScanBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout scanContainer) {
        super(bindingComponent, root, localFieldCount);
        this.scanContainer = scanContainer;
    }

    public abstract void setViewModel(ScanViewModel viewModel);

    public ScanViewModel getViewModel() {
        return viewModel;
    }

    public static ScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The generic call types the result as ScanBinding, so the mapper must build a subclass of
        // it for the scan layout.
        return ViewDataBinding.<ScanBinding>inflateInternal(inflater, app.R.layout.scan, root, attachToRoot, component);
    }
}
