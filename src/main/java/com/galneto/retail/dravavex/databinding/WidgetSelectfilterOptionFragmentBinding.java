/*
 * Typed handle for the option list layout, exposing its RecyclerView and a slot for the option
 * view model. The inflate overloads and bind all pass the option fragment layout id to the library
 * and return the subclass instance it creates. No member here touches the list's adapter or items,
 * so filling the list is left to whoever holds the binding.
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
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel;

public abstract class WidgetSelectfilterOptionFragmentBinding extends ViewDataBinding {
  /**
   * Marked NonNull because the mapping always finds this view in the layout.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Only stored and returned here; the subclass binds no view from it.
   */
  protected SelectFilterOptionWidgetViewModel mViewModel;

  protected WidgetSelectfilterOptionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * In the subclass this only stores the reference; it schedules no rebind.
   */
  public abstract void setViewModel(@Nullable SelectFilterOptionWidgetViewModel viewModel);

  @Nullable
  public SelectFilterOptionWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetSelectfilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectfilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterOptionFragmentBinding>inflateInternal(inflater, R.layout.widget_selectfilter_option_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterOptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterOptionFragmentBinding>inflateInternal(inflater, R.layout.widget_selectfilter_option_fragment, null, false, component);
  }

  /**
   * Expects a view inflated from the option fragment layout, because the overload below casts the
   * result to this type.
   */
  public static WidgetSelectfilterOptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectfilterOptionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectfilterOptionFragmentBinding)bind(component, view, R.layout.widget_selectfilter_option_fragment);
  }
}
