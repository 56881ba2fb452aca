/*
 * Declares the data-binding handle for the remove-scan fragment layout: public fields for the
 * views the layout exposes by id, plus a ScanViewModel variable whose setter a concrete subclass
 * implements. The inflate overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those inflate displays_remove_scan_fragment through
 * ViewDataBinding.inflateInternal. bind goes the same way through ViewDataBinding's bind, keyed by
 * that layout id, and casts the result to this type.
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
import com.galneto.retail.dravavex.displays.remove.scan.ScanViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DisplaysRemoveScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView addDisplayFinishScanningTv;

  @NonNull
  public final View buttonBorder;

  @NonNull
  public final FragmentContainerView fragmentItemsCounted;

  @NonNull
  public final FragmentContainerView fragmentLocationBarWidget;

  @NonNull
  public final FragmentContainerView fragmentMessageBarWidget;

  @NonNull
  public final FragmentContainerView helperAnimationFragment;

  @NonNull
  public final FragmentContainerView readerStatusIconFragmentagment;

  @NonNull
  public final FragmentContainerView readerStatusIconWidgetFragment;

  @NonNull
  public final AppCompatImageView removeDisplayRemoveButton;

  @NonNull
  public final TypeFacedTextView removeDisplayTitleTv;

  /**
   * Holds the last model passed to setViewModel; getViewModel only reads it back and returns null
   * until one is set.
   */
  protected ScanViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values can be watched. The view
   * arguments must arrive in exactly this order, so a change to the layout's ids changes this
   * signature and every caller together.
   */
  protected DisplaysRemoveScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView addDisplayFinishScanningTv, View buttonBorder,
      FragmentContainerView fragmentItemsCounted, FragmentContainerView fragmentLocationBarWidget,
      FragmentContainerView fragmentMessageBarWidget, FragmentContainerView helperAnimationFragment,
      FragmentContainerView readerStatusIconFragmentagment,
      FragmentContainerView readerStatusIconWidgetFragment,
      AppCompatImageView removeDisplayRemoveButton, TypeFacedTextView removeDisplayTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDisplayFinishScanningTv = addDisplayFinishScanningTv;
    this.buttonBorder = buttonBorder;
    this.fragmentItemsCounted = fragmentItemsCounted;
    this.fragmentLocationBarWidget = fragmentLocationBarWidget;
    this.fragmentMessageBarWidget = fragmentMessageBarWidget;
    this.helperAnimationFragment = helperAnimationFragment;
    this.readerStatusIconFragmentagment = readerStatusIconFragmentagment;
    this.readerStatusIconWidgetFragment = readerStatusIconWidgetFragment;
    this.removeDisplayRemoveButton = removeDisplayRemoveButton;
    this.removeDisplayTitleTv = removeDisplayTitleTv;
  }

  /**
   * In the implementation below, this stores the model and schedules a rebind, so views change on
   * the next binding pass rather than during the call.
   */
  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DisplaysRemoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component at each call, so a component set later through DataBindingUtil
    // still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysRemoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DisplaysRemoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<DisplaysRemoveScanFragmentBinding>inflateInternal(inflater, R.layout.displays_remove_scan_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DisplaysRemoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DisplaysRemoveScanFragmentBinding>inflateInternal(inflater, R.layout.displays_remove_scan_fragment, root, attachToRoot, component);
  }

  public static DisplaysRemoveScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaysRemoveScanFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding registered for this layout id over the given root view. The view must
    // be that layout's root for the cast to hold.
    return (DisplaysRemoveScanFragmentBinding)bind(component, view, R.layout.displays_remove_scan_fragment);
  }
}
