/*
 * Wraps a layout whose only exposed view is a FrameLayout container, plus a ScanViewModel slot
 * filled through the abstract setViewModel. The three-argument inflate forwards to the
 * four-argument one with a null component. That overload calls ViewDataBinding.inflateInternal
 * with the scan frame layout id and casts the result, so that layout must map to a binding of this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.scan.ScanViewModel;

public abstract class ScanFrameBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected ScanViewModel mViewModel;

    protected ScanFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setViewModel(ScanViewModel viewModel);

    public static ScanFrameBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ScanFrameBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ScanFrameBinding) ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.scanFrameLayout, root, attachToRoot, component);
    }

}
