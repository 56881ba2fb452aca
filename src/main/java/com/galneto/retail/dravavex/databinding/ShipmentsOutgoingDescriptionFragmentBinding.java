/*
 * Declares the view fields and the view model slot for the outgoing shipment description fragment
 * layout. setViewModel and all update logic are left to a subclass such as
 * ShipmentsOutgoingDescriptionFragmentBindingImpl. Every static inflate and bind overload ends in
 * the base class's inflateInternal or bind with the shipments_outgoing_description_fragment
 * layout, which returns the concrete binding. The view fields are final and are assigned once in
 * the constructor.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingDescriptionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView shipmentDescriptionConfirmFinishTv;

  @NonNull
  public final EditText shipmentDescriptionEdittext;

  @NonNull
  public final TypeFacedTextView shipmentDescriptionLabelTv;

  @NonNull
  public final TypeFacedTextView shipmentDescriptionSubtitleTv;

  @NonNull
  public final TypeFacedTextView shipmentDescriptionTitleTv;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  protected ShipmentDescriptionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * ShipmentsOutgoingDescriptionFragmentBindingImpl passes 3 for its three LiveData values.
   */
  protected ShipmentsOutgoingDescriptionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView shipmentDescriptionConfirmFinishTv,
      EditText shipmentDescriptionEdittext, TypeFacedTextView shipmentDescriptionLabelTv,
      TypeFacedTextView shipmentDescriptionSubtitleTv,
      TypeFacedTextView shipmentDescriptionTitleTv, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shipmentDescriptionConfirmFinishTv = shipmentDescriptionConfirmFinishTv;
    this.shipmentDescriptionEdittext = shipmentDescriptionEdittext;
    this.shipmentDescriptionLabelTv = shipmentDescriptionLabelTv;
    this.shipmentDescriptionSubtitleTv = shipmentDescriptionSubtitleTv;
    this.shipmentDescriptionTitleTv = shipmentDescriptionTitleTv;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable ShipmentDescriptionViewModel viewModel);

  @Nullable
  public ShipmentDescriptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads only supply DataBindingUtil's default component and then
    // delegate to the deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShipmentsOutgoingDescriptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the given layout under the optional parent and returns its binding
    // typed as this class.
    return ViewDataBinding.<ShipmentsOutgoingDescriptionFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_description_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root is never attached anywhere.
    return ViewDataBinding.<ShipmentsOutgoingDescriptionFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_description_fragment, null, false, component);
  }

  @Deprecated
  public static ShipmentsOutgoingDescriptionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from shipments_outgoing_description_fragment.
    return (ShipmentsOutgoingDescriptionFragmentBinding)bind(component, view, R.layout.shipments_outgoing_description_fragment);
  }
}
