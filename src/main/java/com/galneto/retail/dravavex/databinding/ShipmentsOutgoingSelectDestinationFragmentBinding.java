/*
 * Exposes the title and subtitle text views of shipments_outgoing_select_destination_fragment,
 * with static inflate and bind factories that hand off to ViewDataBinding. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that take one.
 * It declares no variables, so nothing needs setting after inflating.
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

public abstract class ShipmentsOutgoingSelectDestinationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView destinationSubtitleTv;

  @NonNull
  public final TypeFacedTextView destinationTitleTv;

  /**
   * Only stores the two views; _localFieldCount is handed to ViewDataBinding.
   */
  protected ShipmentsOutgoingSelectDestinationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView destinationSubtitleTv,
      TypeFacedTextView destinationTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationSubtitleTv = destinationSubtitleTv;
    this.destinationTitleTv = destinationTitleTv;
  }

  /**
   * With attachToRoot false the caller must add the returned root to its container.
   */
  @NonNull
  public static ShipmentsOutgoingSelectDestinationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingSelectDestinationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectDestinationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ShipmentsOutgoingSelectDestinationFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_destination_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectDestinationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ShipmentsOutgoingSelectDestinationFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_destination_fragment, null, false, component);
  }

  /**
   * The view must be the root of shipments_outgoing_select_destination_fragment, since the binding
   * is looked up by that layout id.
   */
  public static ShipmentsOutgoingSelectDestinationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSelectDestinationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsOutgoingSelectDestinationFragmentBinding)bind(component, view, R.layout.shipments_outgoing_select_destination_fragment);
  }
}
