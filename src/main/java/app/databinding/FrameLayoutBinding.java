/*
 * Abstract data-binding base for the frame_layout layout. It exposes the single FrameLayout
 * container, keeps an RfidIdentifyViewModel variable behind an abstract setter for a subclass to
 * bind, and builds instances by inflating the layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.identify.RfidIdentifyViewModel;

import com.galneto.retail.dravavex.R;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal inflates R.layout.frame_layout and returns the binding created for it, which
     * is cast to this type; attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FrameLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frame_layout, root, attachToRoot, component);
    }

    protected RfidIdentifyViewModel viewModel;

    public abstract void setViewModel(@Nullable RfidIdentifyViewModel viewModel);
}
