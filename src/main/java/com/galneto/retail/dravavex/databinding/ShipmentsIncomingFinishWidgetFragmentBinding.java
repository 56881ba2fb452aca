/*
 * Declares the data-binding type for the incoming-shipment finish widget layout. It exposes two
 * public views, a nullable view model slot and static factories that inflate the layout or attach
 * to it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, so callers get back the concrete subclass tied to
 * that layout. The view model can only be changed through the abstract setter, which the subclass
 * implements to schedule a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingFinishWidgetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView buttonTv;

  @NonNull
  public final LinearLayout checkAndFinishButton;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  protected FinishWidgetViewModel mViewModel;

  protected ShipmentsIncomingFinishWidgetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView buttonTv, LinearLayout checkAndFinishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTv = buttonTv;
    this.checkAndFinishButton = checkAndFinishButton;
  }

  /**
   * The implementation stores the model and marks the binding dirty. Passing null leaves the
   * button disabled with empty text after the next bind.
   */
  public abstract void setViewModel(@Nullable FinishWidgetViewModel viewModel);

  @Nullable
  public FinishWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingFinishWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingFinishWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. The cast relies on the layout
    // id resolving to a subclass of this type.
    return (ShipmentsIncomingFinishWidgetFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_finish_widget_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShipmentsIncomingFinishWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingFinishWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so container layout params are not applied and the caller must
    // attach the returned root itself.
    return (ShipmentsIncomingFinishWidgetFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_finish_widget_fragment, null, false, component);
  }

  public static ShipmentsIncomingFinishWidgetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingFinishWidgetFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree of this layout that is already inflated, instead of inflating a new one.
    return (ShipmentsIncomingFinishWidgetFragmentBinding) ViewDataBinding.bind(component, view, R.layout.shipments_incoming_finish_widget_fragment);
  }
}
