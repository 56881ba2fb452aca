/*
 * Declares the data-binding type for the load-notices fragment layout, exposing one title text
 * view and a nullable view model slot. Every inflate and bind overload resolves through
 * ViewDataBinding with the same layout id and casts the result to this type. The view model is
 * changed only through the abstract setter.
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
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingLoadNoticesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written by the subclass's setter and read by getViewModel; it stays null until set.
   */
  protected LoadNoticesViewModel mViewModel;

  protected ShipmentsIncomingLoadNoticesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  /**
   * In the subclass this only stores the model; no view in the layout reads it.
   */
  public abstract void setViewModel(@Nullable LoadNoticesViewModel viewModel);

  @Nullable
  public LoadNoticesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingLoadNoticesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingLoadNoticesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A true attachToRoot adds the inflated root to root. The cast relies on the layout id
    // resolving to a subclass of this type.
    return (ShipmentsIncomingLoadNoticesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_load_notices_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShipmentsIncomingLoadNoticesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingLoadNoticesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return (ShipmentsIncomingLoadNoticesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_load_notices_fragment, null, false, component);
  }

  public static ShipmentsIncomingLoadNoticesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingLoadNoticesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree of this layout that is already inflated.
    return (ShipmentsIncomingLoadNoticesFragmentBinding) ViewDataBinding.bind(component, view, R.layout.shipments_incoming_load_notices_fragment);
  }
}
