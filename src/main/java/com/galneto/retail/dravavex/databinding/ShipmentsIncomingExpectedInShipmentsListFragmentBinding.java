/*
 * Declares the handles for the expected-shipments list screen's recycler, progress bar, error text
 * and empty-state text, plus the list view-model slot. The subclass implements setViewModel and
 * does the actual binding. All inflate and bind overloads route to ViewDataBinding with this one
 * layout id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingExpectedInShipmentsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView expectedItemsRv;

  @NonNull
  public final TypeFacedTextView loadErrorTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TypeFacedTextView noExpectedShipmentsTv;

  /**
   * Holds the model last given to setViewModel and is returned by getViewModel. It is null until a
   * model is set.
   */
  protected ExpectedInShipmentsListViewModel mViewModel;

  /**
   * The parameter order here (recycler, error text, progress bar, empty text) is the order in
   * which the subclass must pass its casts. _localFieldCount is forwarded to the base class.
   */
  protected ShipmentsIncomingExpectedInShipmentsListFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerView expectedItemsRv, TypeFacedTextView loadErrorTv,
      ProgressBar loadingPb, TypeFacedTextView noExpectedShipmentsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expectedItemsRv = expectedItemsRv;
    this.loadErrorTv = loadErrorTv;
    this.loadingPb = loadingPb;
    this.noExpectedShipmentsTv = noExpectedShipmentsTv;
  }

  public abstract void setViewModel(@Nullable ExpectedInShipmentsListViewModel viewModel);

  @Nullable
  public ExpectedInShipmentsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects which binding class the base class builds.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipments_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached from any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipments_list_fragment, null, false, component);
  }

  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingExpectedInShipmentsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, relying on the layout id to select a binding of this class.
    return (ShipmentsIncomingExpectedInShipmentsListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_expected_in_shipments_list_fragment);
  }
}
