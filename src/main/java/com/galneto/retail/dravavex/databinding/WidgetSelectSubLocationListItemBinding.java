/*
 * Gives typed access to the single text view of a sub-location list row and holds the two values
 * that row binds: the ListItemModel shown and the view model told about taps. Rows are created
 * with the inflate overloads for R.layout.widget_select_sub_location_list_item, or attached to an
 * existing row view with bind. The concrete subclass implements both setters, storing into
 * mLocation and mViewModel and scheduling the row's update.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetViewModel;
import location.ListItemModel;

public abstract class WidgetSelectSubLocationListItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView selectSubLocationName;

  /**
   * Set only through setLocation. The subclass reads it to fill the name text and, at tap time, to
   * supply the tapped location's id.
   */
  protected ListItemModel mLocation;

  /**
   * May be null; in that case the subclass's click handler does nothing.
   */
  protected SelectSubLocationWidgetViewModel mViewModel;

  protected WidgetSelectSubLocationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView selectSubLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectSubLocationName = selectSubLocationName;
  }

  public abstract void setLocation(@Nullable ListItemModel location);

  @Nullable
  public ListItemModel getLocation() {
    return mLocation;
  }

  public abstract void setViewModel(@Nullable SelectSubLocationWidgetViewModel viewModel);

  @Nullable
  public SelectSubLocationWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetSelectSubLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectSubLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectSubLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached and without a parent's layout
    // params.
    return ViewDataBinding.<WidgetSelectSubLocationListItemBinding>inflateInternal(inflater, R.layout.widget_select_sub_location_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectSubLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectSubLocationListItemBinding>inflateInternal(inflater, R.layout.widget_select_sub_location_list_item, root, attachToRoot, component);
  }

  public static WidgetSelectSubLocationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectSubLocationListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectSubLocationListItemBinding)bind(component, view, R.layout.widget_select_sub_location_list_item);
  }
}
