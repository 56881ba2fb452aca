/*
 * Declares the views and view model of the prepare-scan-list layout, and the static ways to get a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.prepare_scan_list_fragment, and every bind ends in ViewDataBinding.bind, so the
 * concrete object comes from the data binding library's lookup for that layout. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareScanListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView prepareScanListNoResultsTv;

    @NonNull
    public final RecyclerView prepareScanListRv;

    /**
     * Holds the model stored by the subclass's setViewModel; getViewModel returns it as is, and it
     * is null until a model is set.
     */
    protected ScanListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the two views arrive
     * already located.
     */
    protected PrepareScanListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView prepareScanListNoResultsTv, RecyclerView prepareScanListRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prepareScanListNoResultsTv = prepareScanListNoResultsTv;
        this.prepareScanListRv = prepareScanListRv;
    }

    public abstract void setViewModel(@Nullable ScanListViewModel viewModel);

    @Nullable
    public ScanListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrepareScanListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated view, which is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrepareScanListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrepareScanListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.prepare_scan_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PrepareScanListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the view comes back detached and without a parent's layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prepare_scan_list_fragment, null, false, component);
    }

    public static PrepareScanListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrepareScanListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the library's result to this
        // base type.
        return (PrepareScanListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.prepare_scan_list_fragment);
    }
}
