/*
 * Declares the view references and view-model slot for the active-filters widget layout, plus
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding and
 * cast the result to this type. setViewModel is left to the concrete binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersViewModel;

public abstract class WidgetActiveFiltersFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView filterListTv;
    @NonNull
    public final AppCompatImageView iconIv;
    @NonNull
    public final ConstraintLayout teamStatusBarContainer;
    protected ActiveFiltersViewModel viewModel;

    /**
     * Called by the concrete binding with the views it found. localFieldCount is the number of
     * observed fields that the subclass tracks.
     */
    protected WidgetActiveFiltersFragmentBinding(Object bindingComponent, View view, int localFieldCount, TypeFacedTextView filterListTv, AppCompatImageView iconIv, ConstraintLayout teamStatusBarContainer) {
        super(bindingComponent, view, localFieldCount);
        this.filterListTv = filterListTv;
        this.iconIv = iconIv;
        this.teamStatusBarContainer = teamStatusBarContainer;
    }

    /**
     * Wraps an existing view using the default binding component.
     */
    public static WidgetActiveFiltersFragmentBinding bind(@NonNull View view) {
        return WidgetActiveFiltersFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, parent only supplies layout params and the caller adds the root
     * view itself.
     */
    @NonNull
    public static WidgetActiveFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return WidgetActiveFiltersFragmentBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetActiveFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return WidgetActiveFiltersFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds through the given component and casts the result to this abstract type.
     */
    @Deprecated
    public static WidgetActiveFiltersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetActiveFiltersFragmentBinding) ViewDataBinding.bind(component, view, R.layout.widget_active_filters_fragment);
    }

    @Deprecated
    @NonNull
    public static WidgetActiveFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (WidgetActiveFiltersFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_active_filters_fragment, parent, attachToParent, component);
    }

    /**
     * Passes no parent and no attach, so the root gets no layout params from a container.
     */
    @Deprecated
    @NonNull
    public static WidgetActiveFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetActiveFiltersFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_active_filters_fragment, null, false, component);
    }

    /**
     * Holds whatever was last passed to setViewModel and is null until then.
     */
    @Nullable
    public ActiveFiltersViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The concrete binding stores the model, marks it dirty and rebinds.
     */
    public abstract void setViewModel(@Nullable ActiveFiltersViewModel viewModel);
}
