/*
 * Abstract binding for the widget_article_option_list_fragment layout that exposes its
 * RecyclerView and title view and holds an EvveVexListWidgetViewModel. Every static inflate and
 * bind method funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout, and the data binding library supplies the concrete subclass that implements
 * setViewModel.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetViewModel;

public abstract class WidgetEvveVexListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView widgetEvveVexListRv;

  @NonNull
  public final TypeFacedTextView widgetEvveVexListTitle;

  /**
   * Assigned by the subclass's setViewModel, and null until then.
   */
  protected EvveVexListWidgetViewModel mViewModel;

  protected WidgetEvveVexListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView widgetEvveVexListRv,
      TypeFacedTextView widgetEvveVexListTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetEvveVexListRv = widgetEvveVexListRv;
    this.widgetEvveVexListTitle = widgetEvveVexListTitle;
  }

  public abstract void setViewModel(@Nullable EvveVexListWidgetViewModel viewModel);

  @Nullable
  public EvveVexListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetEvveVexListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetEvveVexListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return (WidgetEvveVexListFragmentBinding) ViewDataBinding.inflateInternal(
      inflater, R.layout.widget_article_option_list_fragment, parent, attachToParent
    , component);
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (WidgetEvveVexListFragmentBinding) ViewDataBinding.inflateInternal(
      inflater, R.layout.widget_article_option_list_fragment, null, false
    , component);
  }

  public static WidgetEvveVexListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEvveVexListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating the layout again.
    return (WidgetEvveVexListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_article_option_list_fragment
    );
  }
}
