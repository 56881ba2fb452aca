/*
 * Declares the abstract data-binding base for the scan-screen layout. It holds final references to
 * eleven resolved views and the current ScanViewModel, and exposes static factories for creating
 * bindings. The subclass in this document supplies setViewModel and the binding logic. Each
 * factory either inflates the layout through ViewDataBinding.inflateInternal or wraps an existing
 * view through ViewDataBinding.bind. Unless a component is passed explicitly to a deprecated
 * overload, each uses DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.displays.add.scan.ScanViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * A subclass resolves every view from the layout and passes them up through the protected
 * constructor, in the order it declares.
 */
public abstract class DisplaysAddScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView addDisplayFinishScanningTv;

  @NonNull
  public final AppCompatImageView addDisplayRemoveButton;

  @NonNull
  public final TypeFacedTextView addDisplayRemoveInstructionBar;

  @NonNull
  public final TypeFacedTextView addDisplayTitleTv;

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

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set.
   */
  protected ScanViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass in
   * this document passes 4.
   */
  protected DisplaysAddScanFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView addDisplayFinishScanningTv,
      AppCompatImageView addDisplayRemoveButton, TypeFacedTextView addDisplayRemoveInstructionBar,
      TypeFacedTextView addDisplayTitleTv, View buttonBorder,
      FragmentContainerView fragmentItemsCounted, FragmentContainerView fragmentLocationBarWidget,
      FragmentContainerView fragmentMessageBarWidget,
      FragmentContainerView helperAnimationFragment,
      FragmentContainerView readerStatusIconFragmentagment,
      FragmentContainerView readerStatusIconWidgetFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDisplayFinishScanningTv = addDisplayFinishScanningTv;
    this.addDisplayRemoveButton = addDisplayRemoveButton;
    this.addDisplayRemoveInstructionBar = addDisplayRemoveInstructionBar;
    this.addDisplayTitleTv = addDisplayTitleTv;
    this.buttonBorder = buttonBorder;
    this.fragmentItemsCounted = fragmentItemsCounted;
    this.fragmentLocationBarWidget = fragmentLocationBarWidget;
    this.fragmentMessageBarWidget = fragmentMessageBarWidget;
    this.helperAnimationFragment = helperAnimationFragment;
    this.readerStatusIconFragmentagment = readerStatusIconFragmentagment;
    this.readerStatusIconWidgetFragment = readerStatusIconWidgetFragment;
  }

  /**
   * The implementation in this document stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    // Returns the last model set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static DisplaysAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaysAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the scan layout and returns the binding built for it, typed to this
    // class.
    return ViewDataBinding.<DisplaysAddScanFragmentBinding>inflateInternal(inflater, R.layout.displays_add_scan_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysAddScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so attaching depends on the caller passing a
    // non-null root.
    return ViewDataBinding.<DisplaysAddScanFragmentBinding>inflateInternal(inflater, R.layout.displays_add_scan_fragment, root, attachToRoot, component);
  }

  public static DisplaysAddScanFragmentBinding bind(@NonNull View view) {
    // Uses the default component set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaysAddScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the scan layout on an existing view and casts it to this type.
    return (DisplaysAddScanFragmentBinding)bind(component, view, R.layout.displays_add_scan_fragment);
  }
}
