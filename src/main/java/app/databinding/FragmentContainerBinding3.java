/*
 * Holds references to a fragment container and a title text view from an inflated layout, plus a
 * LoadingViewModel slot. Callers get an instance from either inflate overload. Both go through
 * ViewDataBinding.inflateInternal with the same layout id, which resolves the concrete binding
 * class for that layout, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import loading.LoadingViewModel;

public abstract class FragmentContainerBinding3 extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;
    public final TypeFacedTextView titleView;

    /**
     * Starts null. setViewModel is abstract here, so storing the model is up to the concrete
     * class.
     */
    protected LoadingViewModel mViewModel;

    protected FragmentContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
        , TypeFacedTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
    }
    public abstract void setViewModel(LoadingViewModel viewModel);

    public static FragmentContainerBinding3 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentContainerBinding3 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentContainerBinding3) ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.fragmentContainerLayout, root, attachToRoot, component);
    }

}
