/*
 * Declares the binding type for the disk space layout, holding a DiskSpaceViewModel slot that a
 * subclass fills through setViewModel and getViewModel reads back. The static inflate methods
 * build the layout from its resource id, using the default binding component when none is passed.
 * The bind methods wrap a view already inflated from that layout.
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
import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceViewModel;

public abstract class AppDiagnosticsDiskspaceFragmentBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs in a subclass, so getViewModel may return null.
   */
  protected DiskSpaceViewModel mViewModel;

  protected AppDiagnosticsDiskspaceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DiskSpaceViewModel viewModel);

  @Nullable
  public DiskSpaceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppDiagnosticsDiskspaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsDiskspaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDiagnosticsDiskspaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_diskspace_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppDiagnosticsDiskspaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_diskspace_fragment, null, false, component);
  }

  public static AppDiagnosticsDiskspaceFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsDiskspaceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppDiagnosticsDiskspaceFragmentBinding)ViewDataBinding.bind(component, view, R.layout.app_diagnostics_diskspace_fragment);
  }
}
