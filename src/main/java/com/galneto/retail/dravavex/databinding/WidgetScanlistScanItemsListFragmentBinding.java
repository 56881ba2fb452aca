/*
 * Declares the view fields and the inflate and bind factories for the scan items list layout. The
 * layout id passed to inflateInternal and bind ties each factory to
 * widget_scanlist_scan_items_list_fragment.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.overview.models.ScanListViewModel;

/**
 * Base binding for widget_scanlist_scan_items_list_fragment. It exposes the views that have ids,
 * and a subclass supplies setHandler.
 */
public abstract class WidgetScanlistScanItemsListFragmentBinding extends ViewDataBinding {
  /**
   * Holds the value last given to setHandler. getHandler returns it, and the subclass reads it
   * when binding.
   */
  protected ScanListViewModel mHandler;

  @NonNull
  public final View fragmentScanListEmptyView;

  @NonNull
  public final ConstraintLayout fragmentScanListHeader;

  @NonNull
  public final TypeFacedTextView fragmentScanListHeaderTitle;

  @NonNull
  public final TypeFacedTextView fragmentScanListNoResultsTv;

  @NonNull
  public final ProgressBar fragmentScanListPb;

  @NonNull
  public final RecyclerView fragmentScanListRv;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks. The views arrive
   * already found and cast by the subclass.
   */
  protected WidgetScanlistScanItemsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View fragmentScanListEmptyView, ConstraintLayout fragmentScanListHeader,
      TypeFacedTextView fragmentScanListHeaderTitle,
      TypeFacedTextView fragmentScanListNoResultsTv, ProgressBar fragmentScanListPb,
      RecyclerView fragmentScanListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentScanListEmptyView = fragmentScanListEmptyView;
    this.fragmentScanListHeader = fragmentScanListHeader;
    this.fragmentScanListHeaderTitle = fragmentScanListHeaderTitle;
    this.fragmentScanListNoResultsTv = fragmentScanListNoResultsTv;
    this.fragmentScanListPb = fragmentScanListPb;
    this.fragmentScanListRv = fragmentScanListRv;
  }

  /**
   * The implementation stores the handler and schedules a rebind.
   */
  public abstract void setHandler(@Nullable ScanListViewModel handler);

  @Nullable
  public ScanListViewModel getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, so these overloads are shorthand
   * for the deprecated ones that take a component.
   */
  @NonNull
  public static WidgetScanlistScanItemsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, because the deprecated overload below is passed
   * null and false.
   */
  @NonNull
  public static WidgetScanlistScanItemsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from this layout rather than inflating a new one.
   */
  public static WidgetScanlistScanItemsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetScanlistScanItemsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here as this class.
    return ViewDataBinding.<WidgetScanlistScanItemsListFragmentBinding>inflateInternal(inflater, R.layout.widget_scanlist_scan_items_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetScanlistScanItemsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetScanlistScanItemsListFragmentBinding>inflateInternal(inflater, R.layout.widget_scanlist_scan_items_list_fragment, null, false, component);
  }

  @Deprecated
  public static WidgetScanlistScanItemsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so that bind returns a binding of
    // this type.
    return (WidgetScanlistScanItemsListFragmentBinding)bind(component, view, R.layout.widget_scanlist_scan_items_list_fragment);
  }
}
