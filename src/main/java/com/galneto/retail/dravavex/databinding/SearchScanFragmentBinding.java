/*
 * Abstract binding for the search_scan_fragment layout that exposes its two text views and a
 * ScanTaskViewModel. The inflate and bind overloads fill in the default DataBindingComponent when
 * none is given, then hand off to ViewDataBinding, which supplies the concrete subclass for this
 * layout id. setViewModel is left to that subclass, which stores the view model in mViewModel and
 * schedules a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search.scan.ScanTaskViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SearchScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView searchScanInfobarTv;

  @NonNull
  public final TypeFacedTextView searchScanTitlebarTv;

  /**
   * Written by the subclass's setViewModel. getViewModel returns it as is, so it is null until a
   * view model is set.
   */
  protected ScanTaskViewModel mViewModel;

  protected SearchScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView searchScanInfobarTv, TypeFacedTextView searchScanTitlebarTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchScanInfobarTv = searchScanInfobarTv;
    this.searchScanTitlebarTv = searchScanTitlebarTv;
  }

  public abstract void setViewModel(@Nullable ScanTaskViewModel viewModel);

  @Nullable
  public ScanTaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment, through the deprecated overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates, and the result is
    // returned as this type.
    return ViewDataBinding.<SearchScanFragmentBinding>inflateInternal(inflater, R.layout.search_scan_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SearchScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent, when given, supplies layout parameters. attachToParent decides whether the new
    // view is also added to it.
    return ViewDataBinding.<SearchScanFragmentBinding>inflateInternal(inflater, R.layout.search_scan_fragment, parent, attachToParent, component);
  }

  public static SearchScanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated. The cast relies on the search_scan_fragment
    // layout id mapping to a subclass of this type.
    return (SearchScanFragmentBinding)ViewDataBinding.bind(component, view, R.layout.search_scan_fragment);
  }
}
