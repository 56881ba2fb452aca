/*
 * Base type for the outgoing load fragment's data binding. It exposes the load title text view and
 * stores the bound LoadViewModel, while setViewModel is left to the concrete subclass. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component. They then
 * pass the layout id to ViewDataBinding's shared inflate or bind routine, which returns an
 * instance of the concrete subclass.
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
import com.galneto.retail.dravavex.shipments.outgoing.load.LoadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Set only through the subclass's setViewModel and read back through getViewModel.
   */
  protected LoadViewModel mViewModel;

  protected ShipmentsOutgoingLoadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTitleTv = loadTitleTv;
  }

  public abstract void setViewModel(@Nullable LoadViewModel viewModel);

  @Nullable
  public LoadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Same layout id as the other overloads, so every entry point produces a binding for
    // shipments_outgoing_load_fragment.
    return ViewDataBinding.<ShipmentsOutgoingLoadFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_load_fragment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShipmentsOutgoingLoadFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_load_fragment, null, false, bindingComponent);
  }

  public static ShipmentsOutgoingLoadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingLoadFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind routine checks the view against this layout id; the cast narrows its general
    // return type.
    return (ShipmentsOutgoingLoadFragmentBinding)bind(bindingComponent, view, R.layout.shipments_outgoing_load_fragment);
  }
}
