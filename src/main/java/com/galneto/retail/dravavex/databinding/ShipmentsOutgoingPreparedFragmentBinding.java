/*
 * Declares the typed view references and bound variables for the
 * shipments_outgoing_prepared_fragment layout, as a ViewDataBinding whose concrete subclass
 * supplies the variable setters and the binding logic. Every static inflate and bind method
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and a
 * binding component, which defaults to DataBindingUtil.getDefaultComponent(). The two protected
 * fields hold the current model and view model. The getters read them back, while writes go
 * through the abstract setters so the subclass can mark its bindings dirty.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentModel;
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingPreparedFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once by the constructor from a view already found in
   * the inflated layout. Every text field here is a TypeFacedTextView.
   */
  @NonNull
  public final ProgressBar shipmentPreparedLoadingPb;

  @NonNull
  public final View shipmentPreparedOverviewBottomSeparator;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewBoxcode;

  @NonNull
  public final ImageView shipmentPreparedOverviewBoxcodeImage;

  @NonNull
  public final ConstraintLayout shipmentPreparedOverviewBoxcodeImageContainer;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewBoxcodeLabel;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewDestination;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewDestinationLabel;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewPtc;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewPtcLabel;

  @NonNull
  public final View shipmentPreparedOverviewSeparator;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewShipmentid;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewShipmentidLabel;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewType;

  @NonNull
  public final TypeFacedTextView shipmentPreparedOverviewTypeLabel;

  @NonNull
  public final TypeFacedTextView shipmentPreparedStartScanningTv;

  @NonNull
  public final View shipmentPreparedStartScanningTvSeparator;

  @NonNull
  public final TypeFacedTextView shipmentPreparedSubtitleTv;

  @NonNull
  public final ConstraintLayout shipmentPreparedSuccessLayout;

  @NonNull
  public final TypeFacedTextView shipmentPreparedTitleTv;

  /**
   * The current shipment model for the layout. The subclass setter writes it and
   * getPreparedShipmentModel reads it back; it is null until set.
   */
  protected PreparedShipmentModel mPreparedShipmentModel;

  /**
   * The current view model, kept under the same rules as the model field. The subclass reads its
   * view state and sends taps to it.
   */
  protected PreparedShipmentViewModel mViewModel;

  protected ShipmentsOutgoingPreparedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar shipmentPreparedLoadingPb,
      View shipmentPreparedOverviewBottomSeparator,
      TypeFacedTextView shipmentPreparedOverviewBoxcode,
      ImageView shipmentPreparedOverviewBoxcodeImage,
      ConstraintLayout shipmentPreparedOverviewBoxcodeImageContainer,
      TypeFacedTextView shipmentPreparedOverviewBoxcodeLabel,
      TypeFacedTextView shipmentPreparedOverviewDestination,
      TypeFacedTextView shipmentPreparedOverviewDestinationLabel,
      TypeFacedTextView shipmentPreparedOverviewPtc,
      TypeFacedTextView shipmentPreparedOverviewPtcLabel, View shipmentPreparedOverviewSeparator,
      TypeFacedTextView shipmentPreparedOverviewShipmentid,
      TypeFacedTextView shipmentPreparedOverviewShipmentidLabel,
      TypeFacedTextView shipmentPreparedOverviewType,
      TypeFacedTextView shipmentPreparedOverviewTypeLabel,
      TypeFacedTextView shipmentPreparedStartScanningTv,
      View shipmentPreparedStartScanningTvSeparator,
      TypeFacedTextView shipmentPreparedSubtitleTv,
      ConstraintLayout shipmentPreparedSuccessLayout,
      TypeFacedTextView shipmentPreparedTitleTv) {
    // _localFieldCount tells ViewDataBinding how many observable objects the subclass may
    // register; ShipmentsOutgoingPreparedFragmentBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.shipmentPreparedLoadingPb = shipmentPreparedLoadingPb;
    this.shipmentPreparedOverviewBottomSeparator = shipmentPreparedOverviewBottomSeparator;
    this.shipmentPreparedOverviewBoxcode = shipmentPreparedOverviewBoxcode;
    this.shipmentPreparedOverviewBoxcodeImage = shipmentPreparedOverviewBoxcodeImage;
    this.shipmentPreparedOverviewBoxcodeImageContainer = shipmentPreparedOverviewBoxcodeImageContainer;
    this.shipmentPreparedOverviewBoxcodeLabel = shipmentPreparedOverviewBoxcodeLabel;
    this.shipmentPreparedOverviewDestination = shipmentPreparedOverviewDestination;
    this.shipmentPreparedOverviewDestinationLabel = shipmentPreparedOverviewDestinationLabel;
    this.shipmentPreparedOverviewPtc = shipmentPreparedOverviewPtc;
    this.shipmentPreparedOverviewPtcLabel = shipmentPreparedOverviewPtcLabel;
    this.shipmentPreparedOverviewSeparator = shipmentPreparedOverviewSeparator;
    this.shipmentPreparedOverviewShipmentid = shipmentPreparedOverviewShipmentid;
    this.shipmentPreparedOverviewShipmentidLabel = shipmentPreparedOverviewShipmentidLabel;
    this.shipmentPreparedOverviewType = shipmentPreparedOverviewType;
    this.shipmentPreparedOverviewTypeLabel = shipmentPreparedOverviewTypeLabel;
    this.shipmentPreparedStartScanningTv = shipmentPreparedStartScanningTv;
    this.shipmentPreparedStartScanningTvSeparator = shipmentPreparedStartScanningTvSeparator;
    this.shipmentPreparedSubtitleTv = shipmentPreparedSubtitleTv;
    this.shipmentPreparedSuccessLayout = shipmentPreparedSuccessLayout;
    this.shipmentPreparedTitleTv = shipmentPreparedTitleTv;
  }

  /**
   * Implementations store the value and request a rebind. Null is accepted and gives null text
   * values on the next binding pass.
   */
  public abstract void setPreparedShipmentModel(@Nullable PreparedShipmentModel preparedShipmentModel);

  /**
   * Returns the last value given to the setter without starting any binding pass.
   */
  @Nullable
  public PreparedShipmentModel getPreparedShipmentModel() {
    return mPreparedShipmentModel;
  }

  /**
   * As with setPreparedShipmentModel, the subclass records the value and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PreparedShipmentViewModel viewModel);

  @Nullable
  public PreparedShipmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. The root is attached to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static ShipmentsOutgoingPreparedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingPreparedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class.
    return ViewDataBinding.<ShipmentsOutgoingPreparedFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_prepared_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ShipmentsOutgoingPreparedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingPreparedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<ShipmentsOutgoingPreparedFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_prepared_fragment, null, false, component);
  }

  public static ShipmentsOutgoingPreparedFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingPreparedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from shipments_outgoing_prepared_fragment, the layout id that
    // ViewDataBinding.bind is given here.
    return (ShipmentsOutgoingPreparedFragmentBinding)bind(component, view, R.layout.shipments_outgoing_prepared_fragment);
  }
}
