/*
 * Declares the binding type for the pickups_scan_fragment layout, exposing a border view, a
 * finish-scanning text, a reset image button and a title text, plus a PickupsViewModel slot. The
 * static inflate and bind overloads route the layout id through the data binding library, which
 * builds the concrete subclass; the shorter forms add the default binding component. setViewModel
 * is left to that subclass, while getViewModel reads back mViewModel.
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
import app.pickups.ui.PickupsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PickupsScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBorder;

  @NonNull
  public final TypeFacedTextView pickupsFinishScanningTv;

  @NonNull
  public final AppCompatImageView resetButton;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Protected so the subclass setter can fill it; getViewModel returns null until then.
   */
  protected PickupsViewModel mViewModel;

  protected PickupsScanFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View buttonBorder, TypeFacedTextView pickupsFinishScanningTv,
      AppCompatImageView resetButton, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBorder = buttonBorder;
    this.pickupsFinishScanningTv = pickupsFinishScanningTv;
    this.resetButton = resetButton;
    this.titleTv = titleTv;
  }

  @NonNull
  public static PickupsScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component, which may be null, makes this the same as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupsScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PickupsScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickupsScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickupsScanFragmentBinding>inflateInternal(inflater, R.layout.pickups_scan_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickupsScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the view detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<PickupsScanFragmentBinding>inflateInternal(inflater, R.layout.pickups_scan_fragment, null, false, component);
  }

  @Deprecated
  public static PickupsScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from pickups_scan_fragment, since bind chooses the
    // binding class by that layout id.
    return (PickupsScanFragmentBinding)bind(component, view, R.layout.pickups_scan_fragment);
  }

  public abstract void setViewModel(@Nullable PickupsViewModel viewModel);

  @Nullable
  public PickupsViewModel getViewModel() {
    return mViewModel;
  }
}
