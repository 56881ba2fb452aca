package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewViewModel;
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binds one row of the overview list: status icon, short identifier, type with its separator, and
 * date subtitle.
 */
public abstract class ShipmentsOutgoingOverviewListItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final TypeFacedTextView identifierSeparatorTv;

  @NonNull
  public final TypeFacedTextView identifierTv;

  @NonNull
  public final TypeFacedTextView itemSubtitleTv;

  @NonNull
  public final ImageView overviewListArrow;

  @NonNull
  public final ImageView overviewListIcon;

  @NonNull
  public final ConstraintLayout shipmentOverviewListItemIdentifierContainer;

  @NonNull
  public final FrameLayout spacer;

  @NonNull
  public final TypeFacedTextView typeTv;

  /**
   * Row data. Its status picks the icon, and its shipment identifier is sent on tap.
   */
  protected OverviewListItemModel model;

  /**
   * Receives taps on the identifier container. Setting it alone redraws nothing, since it is read
   * only at tap time.
   */
  protected OverviewViewModel viewModel;

  protected ShipmentsOutgoingOverviewListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineHorizontal,
      TypeFacedTextView identifierSeparatorTv, TypeFacedTextView identifierTv,
      TypeFacedTextView itemSubtitleTv, ImageView overviewListArrow, ImageView overviewListIcon,
      ConstraintLayout shipmentOverviewListItemIdentifierContainer, FrameLayout spacer,
      TypeFacedTextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHorizontal = guidelineHorizontal;
    this.identifierSeparatorTv = identifierSeparatorTv;
    this.identifierTv = identifierTv;
    this.itemSubtitleTv = itemSubtitleTv;
    this.overviewListArrow = overviewListArrow;
    this.overviewListIcon = overviewListIcon;
    this.shipmentOverviewListItemIdentifierContainer = shipmentOverviewListItemIdentifierContainer;
    this.spacer = spacer;
    this.typeTv = typeTv;
  }

  /**
   * Setting a new model redraws the whole row on the next rebind.
   */
  public abstract void setModel(@Nullable OverviewListItemModel model);

  @Nullable
  public OverviewListItemModel getModel() {
    return model;
  }

  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, root must be non-null.
   */
  @NonNull
  public static ShipmentsOutgoingOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShipmentsOutgoingOverviewListItemBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_list_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ShipmentsOutgoingOverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShipmentsOutgoingOverviewListItemBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_list_item, null, false, component);
  }

  /**
   * The view must be the root of this layout, because its binding tags are read to find the child
   * views.
   */
  public static ShipmentsOutgoingOverviewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingOverviewListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsOutgoingOverviewListItemBinding)bind(component, view, R.layout.shipments_outgoing_overview_list_item);
  }
}
