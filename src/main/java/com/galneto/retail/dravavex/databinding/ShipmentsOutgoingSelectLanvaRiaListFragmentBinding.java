/*
 * Declares the typed view handles and the LanvaRiaListViewModel variable for the parcel template
 * list layout: an error message, a loading spinner, a no-results message, a RecyclerView and a
 * SearchView. The concrete subclass supplies setViewModel and the rebinding logic. This class only
 * stores the views and the model reference and offers static inflate and bind entry points. Every
 * inflate and bind overload funnels into ViewDataBinding with the same layout id, and uses the
 * default binding component when none is passed.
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
import com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingSelectLanvaRiaListFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TypeFacedTextView errorParcelTemplatesListResultsTv;

  @NonNull
  public final ProgressBar loadingParcelTemplatesListsPb;

  @NonNull
  public final TypeFacedTextView noParcelTemplatesListResultsTv;

  @NonNull
  public final RecyclerView parcelTemplatesListRv;

  @NonNull
  public final SearchView searchView;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel and during rebinding; it
   * is null until a model is set.
   */
  protected LanvaRiaListViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * views passed here arrive already cast from the subclass's view lookup.
   */
  protected ShipmentsOutgoingSelectLanvaRiaListFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TypeFacedTextView errorParcelTemplatesListResultsTv,
      ProgressBar loadingParcelTemplatesListsPb, TypeFacedTextView noParcelTemplatesListResultsTv,
      RecyclerView parcelTemplatesListRv, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorParcelTemplatesListResultsTv = errorParcelTemplatesListResultsTv;
    this.loadingParcelTemplatesListsPb = loadingParcelTemplatesListsPb;
    this.noParcelTemplatesListResultsTv = noParcelTemplatesListResultsTv;
    this.parcelTemplatesListRv = parcelTemplatesListRv;
    this.searchView = searchView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Passing null leaves every
   * state view computed as GONE, because the state value then reads as null.
   */
  public abstract void setViewModel(@Nullable LanvaRiaListViewModel viewModel);

  @Nullable
  public LanvaRiaListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal both inflates the layout and builds its binding. attachToRoot is passed
    // straight through, unlike the ViewBinding classes, which attach by hand.
    return ViewDataBinding.<ShipmentsOutgoingSelectLanvaRiaListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_parcel_template_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShipmentsOutgoingSelectLanvaRiaListFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_parcel_template_list_fragment, null, false, component);
  }

  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id on a view that has already been inflated.
    return (ShipmentsOutgoingSelectLanvaRiaListFragmentBinding)bind(component, view, R.layout.shipments_outgoing_select_parcel_template_list_fragment);
  }
}
