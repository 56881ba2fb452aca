/*
 * Typed handle over the shipments_outgoing_summary_fragment layout. It exposes five views from
 * that layout (an image view, three text views and a plain View) and holds a
 * ShipmentSummaryViewModel that a concrete subclass binds from. Each bind and inflate overload
 * resolves this layout id through the library's bind or inflateInternal and casts the result. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unused")
public abstract class ShipmentsOutgoingSummaryFragmentBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a model, and getViewModel returns it as stored.
   */
  protected ShipmentSummaryViewModel mViewModel;

  @NonNull
  public final AppCompatImageView lobbyResetButton;

  @NonNull
  public final TypeFacedTextView shipmentDescriptionConfirmFinishTv;

  @NonNull
  public final TypeFacedTextView shipmentSummarySubtitleTv;

  @NonNull
  public final TypeFacedTextView shipmentSummaryTitleTv;

  /**
   * Kept as the base View type, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The views arrive already resolved and the constructor only stores them in final fields, so
   * each field stays fixed for the life of the binding.
   */
  protected ShipmentsOutgoingSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView lobbyResetButton,
      TypeFacedTextView shipmentDescriptionConfirmFinishTv,
      TypeFacedTextView shipmentSummarySubtitleTv, TypeFacedTextView shipmentSummaryTitleTv,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lobbyResetButton = lobbyResetButton;
    this.shipmentDescriptionConfirmFinishTv = shipmentDescriptionConfirmFinishTv;
    this.shipmentSummarySubtitleTv = shipmentSummarySubtitleTv;
    this.shipmentSummaryTitleTv = shipmentSummaryTitleTv;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable ShipmentSummaryViewModel viewModel);

  @Nullable
  public ShipmentSummaryViewModel getViewModel() {
    return mViewModel;
  }

  public static ShipmentsOutgoingSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsOutgoingSummaryFragmentBinding)bind(component, view, R.layout.shipments_outgoing_summary_fragment);
  }

  @NonNull
  public static ShipmentsOutgoingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ShipmentsOutgoingSummaryFragmentBinding)inflateInternal(inflater, R.layout.shipments_outgoing_summary_fragment, null, false, component);
  }

  @NonNull
  public static ShipmentsOutgoingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShipmentsOutgoingSummaryFragmentBinding)inflateInternal(inflater, R.layout.shipments_outgoing_summary_fragment, root, attachToRoot, component);
  }
}
