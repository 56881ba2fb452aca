/*
 * Gives typed access to the views of the filter group screen, namely the list, the info text and
 * its wrapper, an image and a separator, and holds the SelectFilterGroupWidgetViewModel that the
 * layout binds. Instances come from the inflate overloads for
 * R.layout.widget_selectfilter_group_fragment or from bind on an inflated view. The concrete
 * subclass fills the view fields and implements setViewModel, which stores into mViewModel and
 * schedules the info bar update.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel;

public abstract class WidgetSelectfilterGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TypeFacedTextView moreInfoTv;

  @NonNull
  public final LinearLayout moreInfoWrapper;

  @NonNull
  public final View tableSeparator;

  /**
   * Null until setViewModel runs. The subclass reads its resourceConfig and editMode on each
   * binding pass.
   */
  protected SelectFilterGroupWidgetViewModel mViewModel;

  /**
   * The views arrive already located by the subclass. moreInfoTv and moreInfoWrapper are the two
   * that it later updates.
   */
  protected WidgetSelectfilterGroupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RecyclerView list, TypeFacedTextView moreInfoTv,
      LinearLayout moreInfoWrapper, View tableSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.list = list;
    this.moreInfoTv = moreInfoTv;
    this.moreInfoWrapper = moreInfoWrapper;
    this.tableSeparator = tableSeparator;
  }

  public abstract void setViewModel(@Nullable SelectFilterGroupWidgetViewModel viewModel);

  @Nullable
  public SelectFilterGroupWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. The default component is used
   * for the binding.
   */
  @NonNull
  public static WidgetSelectfilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectfilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, so the caller must add the root view itself.
   */
  @NonNull
  @Deprecated
  public static WidgetSelectfilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterGroupFragmentBinding>inflateInternal(inflater, R.layout.widget_selectfilter_group_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterGroupFragmentBinding>inflateInternal(inflater, R.layout.widget_selectfilter_group_fragment, root, attachToRoot, component);
  }

  public static WidgetSelectfilterGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectfilterGroupFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectfilterGroupFragmentBinding)bind(component, view, R.layout.widget_selectfilter_group_fragment);
  }
}
