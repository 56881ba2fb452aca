/*
 * Declares the typed handle for the data-matrix check layout. It keeps a
 * DataMatrixCheckWidgetViewModel and offers static inflate and bind methods tied to
 * identify_data_matrix_check_fragment. Each shorter overload adds DataBindingUtil's default
 * component and delegates to a longer one. So the deprecated overloads with an explicit component
 * are the ones that call inflateInternal or the base bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetViewModel;

public abstract class IdentifyDataMatrixCheckFragmentBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
     * set.
     */
    protected DataMatrixCheckWidgetViewModel mViewModel;

    protected IdentifyDataMatrixCheckFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DataMatrixCheckWidgetViewModel viewModel);
    @Nullable
    public DataMatrixCheckWidgetViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static IdentifyDataMatrixCheckFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IdentifyDataMatrixCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IdentifyDataMatrixCheckFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IdentifyDataMatrixCheckFragmentBinding>inflateInternal(inflater, R.layout.identify_data_matrix_check_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static IdentifyDataMatrixCheckFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IdentifyDataMatrixCheckFragmentBinding>inflateInternal(inflater, R.layout.identify_data_matrix_check_fragment, root, attachToRoot, component);
    }
    /**
     * Wraps an already inflated view of this layout using the default component; the base bind
     * result is cast to this type.
     */
    public static IdentifyDataMatrixCheckFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IdentifyDataMatrixCheckFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (IdentifyDataMatrixCheckFragmentBinding)bind(component, view, R.layout.identify_data_matrix_check_fragment);
    }
}
