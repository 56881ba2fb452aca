/*
 * Abstract data binding for the header layout that keeps the title text view and a
 * LoadingViewModel variable. A generated subclass implements setViewModel and the binding logic.
 * Both inflate overloads end in ViewDataBinding.inflateInternal with the header layout id, which
 * builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import widget.loading.LoadingViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView titleText;

    /**
     * Written through the subclass's setViewModel; getViewModel returns null until a model has
     * been set.
     */
    protected LoadingViewModel viewModel;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument overload forwards a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, LayoutIds.header, root, attachToRoot, component);
    }
}
