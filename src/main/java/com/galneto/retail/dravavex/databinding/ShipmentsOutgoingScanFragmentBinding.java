/*
 * Exposes the views of the shipments_outgoing_scan_fragment layout as public fields, holds the
 * ScanShipmentViewModel the layout is bound to, and offers static inflate and bind factories. The
 * factories hand the real work to ViewDataBinding, which builds the concrete subclass. The
 * overloads without a component argument pass DataBindingUtil's default component down to the
 * deprecated overloads that take one. Subclasses must implement setViewModel, which stores into
 * mViewModel, the field getViewModel reads back.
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
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBorder;

  @NonNull
  public final TypeFacedTextView destinationNameSubtitleTv;

  @NonNull
  public final FragmentContainerView helperAnimationFragment;

  @NonNull
  public final FragmentContainerView readerStatusIconFragmentagment;

  @NonNull
  public final TypeFacedTextView scanShipmentFinishScanningTv;

  @NonNull
  public final AppCompatImageView scanShipmentRemoveButton;

  @NonNull
  public final TypeFacedTextView scanShipmentRemoveInstructionBar;

  @NonNull
  public final TypeFacedTextView scanShipmentTitleTv;

  /**
   * Null until setViewModel is called; the subclass writes it, then reads it both while binding
   * and when a click arrives.
   */
  protected ScanShipmentViewModel mViewModel;

  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding and sets how many
   * observable slots the subclass may register.
   */
  protected ShipmentsOutgoingScanFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View buttonBorder, TypeFacedTextView destinationNameSubtitleTv,
      FragmentContainerView helperAnimationFragment,
      FragmentContainerView readerStatusIconFragmentagment,
      TypeFacedTextView scanShipmentFinishScanningTv, AppCompatImageView scanShipmentRemoveButton,
      TypeFacedTextView scanShipmentRemoveInstructionBar,
      TypeFacedTextView scanShipmentTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBorder = buttonBorder;
    this.destinationNameSubtitleTv = destinationNameSubtitleTv;
    this.helperAnimationFragment = helperAnimationFragment;
    this.readerStatusIconFragmentagment = readerStatusIconFragmentagment;
    this.scanShipmentFinishScanningTv = scanShipmentFinishScanningTv;
    this.scanShipmentRemoveButton = scanShipmentRemoveButton;
    this.scanShipmentRemoveInstructionBar = scanShipmentRemoveInstructionBar;
    this.scanShipmentTitleTv = scanShipmentTitleTv;
  }

  public abstract void setViewModel(@Nullable ScanShipmentViewModel viewModel);

  @Nullable
  public ScanShipmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters, and the caller adds the
   * returned root view to its container itself.
   */
  @NonNull
  public static ShipmentsOutgoingScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can inflate that layout and return the binding made
    // for it.
    return ViewDataBinding.<ShipmentsOutgoingScanFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_scan_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ShipmentsOutgoingScanFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_scan_fragment, null, false, component);
  }

  /**
   * The view must be the root of shipments_outgoing_scan_fragment, since the binding is looked up
   * by that layout id.
   */
  public static ShipmentsOutgoingScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingScanFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it is typed for the scan fragment layout only.
    return (ShipmentsOutgoingScanFragmentBinding)bind(component, view, R.layout.shipments_outgoing_scan_fragment);
  }
}
