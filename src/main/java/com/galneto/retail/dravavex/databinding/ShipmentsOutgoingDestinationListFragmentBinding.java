/*
 * Declares the view fields and the view model slot for the outgoing shipment destination list
 * layout: a list, a search field, a progress bar, and separate views for no results and for
 * errors. setViewModel is left abstract for a subclass that applies the bindings. The static
 * inflate and bind overloads supply the default binding component and pass the
 * shipments_outgoing_destination_list_fragment layout to the base class, which builds the concrete
 * binding.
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
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingDestinationListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView destinationListRv;

  @NonNull
  public final TypeFacedTextView errorDestinationListResultsTv;

  @NonNull
  public final ProgressBar loadingDestinationListsPb;

  @NonNull
  public final TypeFacedTextView noDestinationListResultsTv;

  @NonNull
  public final SearchView searchView;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until a view model
   * is set.
   */
  protected DestinationListViewModel mViewModel;

  /**
   * Every view reference is assigned once here and is final; _localFieldCount goes to the base
   * class as the number of observed fields the subclass tracks.
   */
  protected ShipmentsOutgoingDestinationListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView destinationListRv,
      TypeFacedTextView errorDestinationListResultsTv, ProgressBar loadingDestinationListsPb,
      TypeFacedTextView noDestinationListResultsTv, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationListRv = destinationListRv;
    this.errorDestinationListResultsTv = errorDestinationListResultsTv;
    this.loadingDestinationListsPb = loadingDestinationListsPb;
    this.noDestinationListResultsTv = noDestinationListResultsTv;
    this.searchView = searchView;
  }

  public abstract void setViewModel(@Nullable DestinationListViewModel viewModel);

  @Nullable
  public DestinationListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingDestinationListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The three overloads without a component argument are the non-deprecated entry points; each
    // one supplies DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingDestinationListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShipmentsOutgoingDestinationListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingDestinationListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the destination list layout under the optional parent and returns
    // its binding typed as this class.
    return ViewDataBinding.<ShipmentsOutgoingDestinationListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_destination_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingDestinationListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the returned root is not attached to any view group.
    return ViewDataBinding.<ShipmentsOutgoingDestinationListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_destination_list_fragment, null, false, component);
  }

  @Deprecated
  public static ShipmentsOutgoingDestinationListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from shipments_outgoing_destination_list_fragment.
    return (ShipmentsOutgoingDestinationListFragmentBinding)bind(component, view, R.layout.shipments_outgoing_destination_list_fragment);
  }
}
