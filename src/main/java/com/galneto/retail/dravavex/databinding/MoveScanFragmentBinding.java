/*
 * Declares the data-bound holder for move_scan_fragment: nine views (three text views, two
 * fragment containers, two plain views, an image view and a RelativeLayout) plus a ScanViewModel
 * slot. Each inflate and bind overload reaches ViewDataBinding with this layout's ID, using
 * DataBindingUtil's default component when none is given. The data binding library then supplies
 * the concrete subclass that fills these fields and keeps them in step with the model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.move.scan.ScanViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MoveScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBorder;

  @NonNull
  public final TypeFacedTextView destinationNameSubtitleTv;

  @NonNull
  public final TypeFacedTextView finishScanningTv;

  @NonNull
  public final FragmentContainerView fragmentItemCount;

  @NonNull
  public final AppCompatImageView moveEditButton;

  @NonNull
  public final RelativeLayout moveHelper;

  @NonNull
  public final FragmentContainerView readerStatusIconWidgetFragment;

  @NonNull
  public final TypeFacedTextView scanTitleTv;

  @NonNull
  public final View topButtonBorder;

  /**
   * The model last passed to setViewModel, or null; the concrete binding reads it both when
   * binding and when handling clicks.
   */
  protected ScanViewModel mViewModel;

  /**
   * Receives each view already located by the subclass; _localFieldCount tells ViewDataBinding how
   * many observable sources to track.
   */
  protected MoveScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonBorder, TypeFacedTextView destinationNameSubtitleTv, TypeFacedTextView finishScanningTv,
      FragmentContainerView fragmentItemCount, AppCompatImageView moveEditButton,
      RelativeLayout moveHelper, FragmentContainerView readerStatusIconWidgetFragment,
      TypeFacedTextView scanTitleTv, View topButtonBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBorder = buttonBorder;
    this.destinationNameSubtitleTv = destinationNameSubtitleTv;
    this.finishScanningTv = finishScanningTv;
    this.fragmentItemCount = fragmentItemCount;
    this.moveEditButton = moveEditButton;
    this.moveHelper = moveHelper;
    this.readerStatusIconWidgetFragment = readerStatusIconWidgetFragment;
    this.scanTitleTv = scanTitleTv;
    this.topButtonBorder = topButtonBorder;
  }

  /**
   * Abstract so the concrete binding can mark its flags dirty and request a rebind when the model
   * is replaced.
   */
  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; the view comes back
    // unattached.
    return ViewDataBinding.<MoveScanFragmentBinding>inflateInternal(inflater, R.layout.move_scan_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MoveScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoveScanFragmentBinding>inflateInternal(inflater, R.layout.move_scan_fragment, null, false, component);
  }

  public static MoveScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoveScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from move_scan_fragment, whose layout ID selects this type's
    // concrete subclass.
    return (MoveScanFragmentBinding)bind(component, view, R.layout.move_scan_fragment);
  }
}
