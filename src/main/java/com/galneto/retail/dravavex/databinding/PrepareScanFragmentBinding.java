/*
 * Declares the data-binding view holder for the scan fragment layout, exposing the header title,
 * the list-name subtitle, a helper RelativeLayout, a status-bar border view and a nullable
 * ScanViewModel. Only the view model is a binding variable; setViewModel is abstract so the
 * concrete subclass can record the change and schedule a rebind. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and delegate to the overload
 * that calls ViewDataBinding with R.layout.prepare_scan_fragment.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.list.scan.ScanViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView listNameSubtitleTv;

  @NonNull
  public final RelativeLayout prepareScanListHelperRl;

  @NonNull
  public final TypeFacedTextView scanHeaderTitleTv;

  /**
   * Held as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View statusBarBorder;

  /**
   * Set through the concrete subclass's setViewModel; getViewModel returns it unchanged and it is
   * null until set.
   */
  protected ScanViewModel viewModel;

  protected PrepareScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView listNameSubtitleTv, RelativeLayout prepareScanListHelperRl,
      TypeFacedTextView scanHeaderTitleTv, View statusBarBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listNameSubtitleTv = listNameSubtitleTv;
    this.prepareScanListHelperRl = prepareScanListHelperRl;
    this.scanHeaderTitleTv = scanHeaderTitleTv;
    this.statusBarBorder = statusBarBorder;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind rather than update views
   * directly.
   */
  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PrepareScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the inflation call, unlike the view-binding classes here
    // that inflate detached and add the view themselves.
    return ViewDataBinding.<PrepareScanFragmentBinding>inflateInternal(inflater, R.layout.prepare_scan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PrepareScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<PrepareScanFragmentBinding>inflateInternal(inflater, R.layout.prepare_scan_fragment, null, false, component);
  }

  public static PrepareScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareScanFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the scan fragment layout id; the view must have been inflated
    // from that layout.
    return (PrepareScanFragmentBinding)bind(component, view, R.layout.prepare_scan_fragment);
  }
}
