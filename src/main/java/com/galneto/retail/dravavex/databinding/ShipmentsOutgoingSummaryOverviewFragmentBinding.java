/*
 * Declares the views and variables of the shipment summary overview layout and supplies the static
 * ways to obtain it. It keeps a final reference to each view with an id, plus the two bound
 * variables, an OverviewViewModel and an OverviewModel. A subclass fills the view fields through
 * the constructor and implements the two abstract setters. The getters here only return what those
 * setters stored. Every inflate or bind overload without a component argument forwards to its
 * component-taking twin, passing DataBindingUtil's default component. Those twins resolve the
 * shipments_outgoing_summary_overview_fragment layout through ViewDataBinding.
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
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewModel;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingSummaryOverviewFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the view a subclass passes
   * in. The non-null annotation lets callers use the fields without checks after construction.
   */
  @NonNull
  public final ProgressBar loadingSummaryPb;

  @NonNull
  public final View shipmentOverviewBottomSeparator;

  @NonNull
  public final TypeFacedTextView shipmentOverviewBoxcode;

  @NonNull
  public final TypeFacedTextView shipmentOverviewBoxcodeLabel;

  @NonNull
  public final View shipmentOverviewBoxcodeSeparator;

  @NonNull
  public final View shipmentOverviewChangeArticlesSeparator;

  @NonNull
  public final TypeFacedTextView shipmentOverviewChangeDescriptionButton;

  @NonNull
  public final View shipmentOverviewChangeDescriptionSeparator;

  @NonNull
  public final TypeFacedTextView shipmentOverviewChangeDestinationButton;

  @NonNull
  public final View shipmentOverviewChangeDestinationSeparator;

  @NonNull
  public final TypeFacedTextView shipmentOverviewChangeItemsButton;

  @NonNull
  public final TypeFacedTextView shipmentOverviewDescription;

  @NonNull
  public final TypeFacedTextView shipmentOverviewDescriptionLabel;

  @NonNull
  public final TypeFacedTextView shipmentOverviewDestination;

  @NonNull
  public final TypeFacedTextView shipmentOverviewDestinationLabel;

  @NonNull
  public final TypeFacedTextView shipmentOverviewErrorTv;

  @NonNull
  public final TypeFacedTextView shipmentOverviewId;

  @NonNull
  public final TypeFacedTextView shipmentOverviewIdLabel;

  @NonNull
  public final ConstraintLayout shipmentOverviewIdentifierCountContainer;

  @NonNull
  public final TypeFacedTextView shipmentOverviewItems;

  @NonNull
  public final TypeFacedTextView shipmentOverviewItemsCount;

  @NonNull
  public final TypeFacedTextView shipmentOverviewPtc;

  @NonNull
  public final TypeFacedTextView shipmentOverviewPtcLabel;

  @NonNull
  public final ConstraintLayout shipmentOverviewStatus;

  @NonNull
  public final ImageView shipmentOverviewStatusImageIv;

  @NonNull
  public final TypeFacedTextView shipmentOverviewStatusTv;

  @NonNull
  public final TypeFacedTextView shipmentOverviewType;

  @NonNull
  public final TypeFacedTextView shipmentOverviewTypeLabel;

  @NonNull
  public final ConstraintLayout shipmentOverviewTypeLayout;

  @NonNull
  public final TypeFacedTextView shipmentOverviewViewItemsButton;

  @NonNull
  public final View shipmentOverviewViewItemsSeparator;

  /**
   * These two fields are written only by the subclass's setters. Until a setter runs they are
   * null, and the getters return that null.
   */
  protected OverviewViewModel mViewModel;

  protected OverviewModel mOverviewModel;

  /**
   * The view arguments are positional. A subclass must pass them in this exact order, or views are
   * stored in the wrong fields and the unchecked casts it made earlier go unnoticed until use.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ShipmentsOutgoingSummaryOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingSummaryPb, View shipmentOverviewBottomSeparator,
      TypeFacedTextView shipmentOverviewBoxcode, TypeFacedTextView shipmentOverviewBoxcodeLabel,
      View shipmentOverviewBoxcodeSeparator, View shipmentOverviewChangeArticlesSeparator,
      TypeFacedTextView shipmentOverviewChangeDescriptionButton,
      View shipmentOverviewChangeDescriptionSeparator,
      TypeFacedTextView shipmentOverviewChangeDestinationButton,
      View shipmentOverviewChangeDestinationSeparator,
      TypeFacedTextView shipmentOverviewChangeItemsButton,
      TypeFacedTextView shipmentOverviewDescription,
      TypeFacedTextView shipmentOverviewDescriptionLabel,
      TypeFacedTextView shipmentOverviewDestination,
      TypeFacedTextView shipmentOverviewDestinationLabel,
      TypeFacedTextView shipmentOverviewErrorTv, TypeFacedTextView shipmentOverviewId,
      TypeFacedTextView shipmentOverviewIdLabel,
      ConstraintLayout shipmentOverviewIdentifierCountContainer,
      TypeFacedTextView shipmentOverviewItems, TypeFacedTextView shipmentOverviewItemsCount,
      TypeFacedTextView shipmentOverviewPtc, TypeFacedTextView shipmentOverviewPtcLabel,
      ConstraintLayout shipmentOverviewStatus, ImageView shipmentOverviewStatusImageIv,
      TypeFacedTextView shipmentOverviewStatusTv, TypeFacedTextView shipmentOverviewType,
      TypeFacedTextView shipmentOverviewTypeLabel,
      ConstraintLayout shipmentOverviewTypeLayout,
      TypeFacedTextView shipmentOverviewViewItemsButton, View shipmentOverviewViewItemsSeparator) {
    // The base class is built first, so its state exists before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSummaryPb = loadingSummaryPb;
    this.shipmentOverviewBottomSeparator = shipmentOverviewBottomSeparator;
    this.shipmentOverviewBoxcode = shipmentOverviewBoxcode;
    this.shipmentOverviewBoxcodeLabel = shipmentOverviewBoxcodeLabel;
    this.shipmentOverviewBoxcodeSeparator = shipmentOverviewBoxcodeSeparator;
    this.shipmentOverviewChangeArticlesSeparator = shipmentOverviewChangeArticlesSeparator;
    this.shipmentOverviewChangeDescriptionButton = shipmentOverviewChangeDescriptionButton;
    this.shipmentOverviewChangeDescriptionSeparator = shipmentOverviewChangeDescriptionSeparator;
    this.shipmentOverviewChangeDestinationButton = shipmentOverviewChangeDestinationButton;
    this.shipmentOverviewChangeDestinationSeparator = shipmentOverviewChangeDestinationSeparator;
    this.shipmentOverviewChangeItemsButton = shipmentOverviewChangeItemsButton;
    this.shipmentOverviewDescription = shipmentOverviewDescription;
    this.shipmentOverviewDescriptionLabel = shipmentOverviewDescriptionLabel;
    this.shipmentOverviewDestination = shipmentOverviewDestination;
    this.shipmentOverviewDestinationLabel = shipmentOverviewDestinationLabel;
    this.shipmentOverviewErrorTv = shipmentOverviewErrorTv;
    this.shipmentOverviewId = shipmentOverviewId;
    this.shipmentOverviewIdLabel = shipmentOverviewIdLabel;
    this.shipmentOverviewIdentifierCountContainer = shipmentOverviewIdentifierCountContainer;
    this.shipmentOverviewItems = shipmentOverviewItems;
    this.shipmentOverviewItemsCount = shipmentOverviewItemsCount;
    this.shipmentOverviewPtc = shipmentOverviewPtc;
    this.shipmentOverviewPtcLabel = shipmentOverviewPtcLabel;
    this.shipmentOverviewStatus = shipmentOverviewStatus;
    this.shipmentOverviewStatusImageIv = shipmentOverviewStatusImageIv;
    this.shipmentOverviewStatusTv = shipmentOverviewStatusTv;
    this.shipmentOverviewType = shipmentOverviewType;
    this.shipmentOverviewTypeLabel = shipmentOverviewTypeLabel;
    this.shipmentOverviewTypeLayout = shipmentOverviewTypeLayout;
    this.shipmentOverviewViewItemsButton = shipmentOverviewViewItemsButton;
    this.shipmentOverviewViewItemsSeparator = shipmentOverviewViewItemsSeparator;
  }

  /**
   * An implementation is expected to store the value in mViewModel and schedule a rebind so the
   * layout reflects it. Null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    // Returns the object last given to setViewModel, or null if none was set.
    return mViewModel;
  }

  /**
   * Follows the same rule as setViewModel, but the value is kept in mOverviewModel.
   */
  public abstract void setOverviewModel(@Nullable OverviewModel overviewModel);

  @Nullable
  public OverviewModel getOverviewModel() {
    return mOverviewModel;
  }

  @NonNull
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated view is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters, or nothing if root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes null and false, so the result has no parent. bindingComponent is typed as Object and
    // forwarded as-is.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_outgoing_summary_overview_fragment, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // All inflate overloads end here or in the overload above. inflateInternal inflates the layout
    // and returns the binding, which inflate returns to its caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_outgoing_summary_overview_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of this layout, because binding relies on the tags that layout puts
   * on its views.
   */
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSummaryOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from this layout. The layout id passed here
    // selects which binding class the base code builds.
    return (ShipmentsOutgoingSummaryOverviewFragmentBinding)bind(bindingComponent, view, R.layout.shipments_outgoing_summary_overview_fragment);
  }
}
