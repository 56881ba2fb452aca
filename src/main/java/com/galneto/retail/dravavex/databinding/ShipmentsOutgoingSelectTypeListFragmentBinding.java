/*
 * Typed handle over the shipments_outgoing_select_type_list_fragment layout. It exposes the list
 * screen's four state views as final fields and holds the TypeListViewModel that a concrete
 * subclass reads when it binds. Callers get an instance from bind on an existing view or from one
 * of the inflate overloads. Each overload funnels into the library's bind or inflateInternal with
 * this layout id and casts the result to this type.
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
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unused")
public abstract class ShipmentsOutgoingSelectTypeListFragmentBinding extends ViewDataBinding {
  /**
   * Stored only by the subclass's setViewModel, and getViewModel returns it as stored, so it is
   * null until a model is assigned.
   */
  protected TypeListViewModel mViewModel;

  @NonNull
  public final TypeFacedTextView errorTypeListResultsTv;

  @NonNull
  public final ProgressBar loadingTypeListPb;

  @NonNull
  public final TypeFacedTextView noTypeListResultsTv;

  @NonNull
  public final RecyclerView typeListRv;

  /**
   * The four views arrive already resolved from the layout, and _localFieldCount tells the base
   * class how many observable values it may track for this layout.
   */
  protected ShipmentsOutgoingSelectTypeListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView errorTypeListResultsTv, ProgressBar loadingTypeListPb,
      TypeFacedTextView noTypeListResultsTv, RecyclerView typeListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTypeListResultsTv = errorTypeListResultsTv;
    this.loadingTypeListPb = loadingTypeListPb;
    this.noTypeListResultsTv = noTypeListResultsTv;
    this.typeListRv = typeListRv;
  }

  public abstract void setViewModel(@Nullable TypeListViewModel viewModel);

  @Nullable
  public TypeListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's process-wide default component, and view is expected to be the root of
   * this layout.
   */
  public static ShipmentsOutgoingSelectTypeListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSelectTypeListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListFragmentBinding)bind(component, view, R.layout.shipments_outgoing_select_type_list_fragment);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListFragmentBinding)inflateInternal(inflater, R.layout.shipments_outgoing_select_type_list_fragment, null, false, component);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListFragmentBinding)inflateInternal(inflater, R.layout.shipments_outgoing_select_type_list_fragment, root, attachToRoot, component);
  }
}
