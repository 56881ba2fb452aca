/*
 * Declares the binding type for the database details layout: a progress bar, a recycler view and a
 * DatabaseDetailsViewModel slot. It also provides static factories that inflate the layout or
 * attach to a view already inflated from it. Each shorter inflate or bind overload fills in the
 * default binding component and delegates to the overload that takes a component. That overload
 * passes the layout resource to ViewDataBinding, which builds the concrete subclass. Subclasses
 * supply setViewModel, and getViewModel returns the stored field.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsViewModel;

public abstract class AppDiagnosticsDatabaseFragmentBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel and stays null until then.
   */
  protected DatabaseDetailsViewModel mViewModel;

  @NonNull
  public final ProgressBar loadingDatabaseDetails;

  @NonNull
  public final RecyclerView recyclerViewDatabaseDetailsList;

  protected AppDiagnosticsDatabaseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingDatabaseDetails,
      RecyclerView recyclerViewDatabaseDetailsList) {
    // _localFieldCount is the number of observable slots the subclass will register, and the two
    // views arrive already located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingDatabaseDetails = loadingDatabaseDetails;
    this.recyclerViewDatabaseDetailsList = recyclerViewDatabaseDetailsList;
  }

  public abstract void setViewModel(@Nullable DatabaseDetailsViewModel viewModel);

  @Nullable
  public DatabaseDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppDiagnosticsDatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsDatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDiagnosticsDatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_database_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppDiagnosticsDatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view has no parent and no layout params from
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_diagnostics_database_fragment, null, false, component);
  }

  public static AppDiagnosticsDatabaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsDatabaseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, and the cast assumes the view was
    // inflated from this layout.
    return (AppDiagnosticsDatabaseFragmentBinding)ViewDataBinding.bind(component, view, R.layout.app_diagnostics_database_fragment);
  }
}
