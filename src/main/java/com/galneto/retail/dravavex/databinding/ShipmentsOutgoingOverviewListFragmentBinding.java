/*
 * Holds the view references and bindable variables for the outgoing-shipments overview list
 * layout, shipments_outgoing_overview_list_fragment. The layout has a search field, a list, an
 * empty-list text, an error text and a progress bar, and two variables feed it: a text resource id
 * for the empty case and the list view model. A concrete subclass implements the abstract setters,
 * which store the value and schedule a rebind. The static inflate and bind overloads create a
 * binding for a new or existing view; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Callers hold this abstract type. The instance that inflateInternal or bind returns is the
 * concrete subclass that does the view updates.
 */
public abstract class ShipmentsOutgoingOverviewListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SearchView listSearchView;

  @NonNull
  public final RecyclerView overviewListRv;

  @NonNull
  public final TypeFacedTextView shipmentsLoadEmptyListTv;

  @NonNull
  public final TypeFacedTextView shipmentsLoadErrorTv;

  @NonNull
  public final ProgressBar shipmentsLoadingPb;

  /**
   * String resource id shown in the empty-list text. It is a boxed Integer, so it can be null
   * until a caller sets it.
   */
  protected Integer noEntriesText;

  /**
   * Supplies the view-state LiveData that decides which of the five views is shown.
   */
  protected OverviewListViewModel listViewModel;

  protected ShipmentsOutgoingOverviewListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView listSearchView, RecyclerView overviewListRv,
      TypeFacedTextView shipmentsLoadEmptyListTv, TypeFacedTextView shipmentsLoadErrorTv,
      ProgressBar shipmentsLoadingPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSearchView = listSearchView;
    this.overviewListRv = overviewListRv;
    this.shipmentsLoadEmptyListTv = shipmentsLoadEmptyListTv;
    this.shipmentsLoadErrorTv = shipmentsLoadErrorTv;
    this.shipmentsLoadingPb = shipmentsLoadingPb;
  }

  /**
   * Implementations must store the value and schedule a rebind, because the getter only returns
   * the stored field.
   */
  public abstract void setNoEntriesText(@Nullable Integer noEntriesText);

  @Nullable
  public Integer getNoEntriesText() {
    return noEntriesText;
  }

  /**
   * Replacing the view model also changes which LiveData the binding observes for view state.
   */
  public abstract void setListViewModel(@Nullable OverviewListViewModel listViewModel);

  @Nullable
  public OverviewListViewModel getListViewModel() {
    return listViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root, so root must be non-null in that
   * case.
   */
  @NonNull
  public static ShipmentsOutgoingOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so this class can only wrap views inflated from
    // shipments_outgoing_overview_list_fragment.
    return ViewDataBinding.<ShipmentsOutgoingOverviewListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShipmentsOutgoingOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ShipmentsOutgoingOverviewListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_list_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  public static ShipmentsOutgoingOverviewListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingOverviewListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from the same layout resource.
    return (ShipmentsOutgoingOverviewListFragmentBinding)bind(component, view, R.layout.shipments_outgoing_overview_list_fragment);
  }
}
