/*
 * Declares the binding contract for the R.layout.item layout. A concrete subclass implements
 * setModel to bind the DeviceDetailsViewModel held in mModel. Callers get an instance through the
 * static inflate overloads, and both overloads end in ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.device3.DeviceDetailsViewModel;

public abstract class AbstractItemBinding extends ViewDataBinding {
    protected DeviceDetailsViewModel mModel;

    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract, so the binding behavior, including any rebind it triggers, lives in the concrete
     * subclass.
     */
    public abstract void setModel(DeviceDetailsViewModel model);

    public static AbstractItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes inflateInternal returns the binding class the data binding library
        // registers for R.layout.item.
        return (AbstractItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item, root, attachToRoot, bindingComponent);
    }
}
