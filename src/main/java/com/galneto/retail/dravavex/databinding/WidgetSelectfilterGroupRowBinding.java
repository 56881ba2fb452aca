/*
 * Declares the typed handle for the filter group row layout: three view references plus the group
 * model and view model variables that drive them. Callers get an instance from an inflate overload
 * or from bind on an existing view. Each of these passes the row layout id to the library's
 * inflateInternal or bind and casts the result to this type. The concrete subclass that comes back
 * supplies the setters that push data into the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.filterbuilder.FilterGroupModel;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel;

public abstract class WidgetSelectfilterGroupRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final TypeFacedTextView groupNameTv;

  @NonNull
  public final TypeFacedTextView selectedOptionsTv;

  /**
   * Last group model given to setGroupModel; the subclass reads it for the row's text, color and
   * enabled state, and again when the row is tapped.
   */
  protected FilterGroupModel mGroupModel;

  /**
   * Receives row taps; the subclass checks it for null at tap time.
   */
  protected SelectFilterGroupWidgetViewModel mViewModel;

  protected WidgetSelectfilterGroupRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevronIv, TypeFacedTextView groupNameTv,
      TypeFacedTextView selectedOptionsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronIv = chevronIv;
    this.groupNameTv = groupNameTv;
    this.selectedOptionsTv = selectedOptionsTv;
  }

  /**
   * The subclass stores the value and requests a rebind, so the views change on the next binding
   * pass rather than inside this call.
   */
  public abstract void setGroupModel(@Nullable FilterGroupModel groupModel);

  @Nullable
  public FilterGroupModel getGroupModel() {
    return mGroupModel;
  }

  public abstract void setViewModel(@Nullable SelectFilterGroupWidgetViewModel viewModel);

  @Nullable
  public SelectFilterGroupWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default binding component; attachToRoot decides whether the row is added to
   * root or only gets root's layout parameters.
   */
  @NonNull
  public static WidgetSelectfilterGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectfilterGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterGroupRowBinding>inflateInternal(inflater, R.layout.widget_selectfilter_group_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterGroupRowBinding>inflateInternal(inflater, R.layout.widget_selectfilter_group_row, null, false, component);
  }

  /**
   * Expects a view inflated from the group row layout, because the overload below casts the
   * library's result to this type.
   */
  public static WidgetSelectfilterGroupRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectfilterGroupRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectfilterGroupRowBinding)bind(component, view, R.layout.widget_selectfilter_group_row);
  }
}
