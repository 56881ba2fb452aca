/*
 * Declares the typed binding for one row of the diagnostics database list: four text views, a
 * status image view, and the row's UI model, which a subclass setter stores in mViewModel. Each
 * inflate and bind overload without a component passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart ties the call to
 * R.layout.item_diagnostics_database_details.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemDiagnosticsDatabaseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView databaseContentsTv;

  @NonNull
  public final TypeFacedTextView databaseCreatedTv;

  @NonNull
  public final TypeFacedTextView databaseNameTv;

  @NonNull
  public final TypeFacedTextView databaseSizeTv;

  @NonNull
  public final ImageView databaseStatusIv;

  /**
   * Every value the row shows is read from this single model.
   */
  protected DatabaseDetailsItemUiModel mViewModel;

  protected ItemDiagnosticsDatabaseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView databaseContentsTv, TypeFacedTextView databaseCreatedTv,
      TypeFacedTextView databaseNameTv, TypeFacedTextView databaseSizeTv, ImageView databaseStatusIv) {
    // The five views arrive already found, so these final fields are set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.databaseContentsTv = databaseContentsTv;
    this.databaseCreatedTv = databaseCreatedTv;
    this.databaseNameTv = databaseNameTv;
    this.databaseSizeTv = databaseSizeTv;
    this.databaseStatusIv = databaseStatusIv;
  }

  /**
   * The concrete class stores the model and schedules a rebind; the getter below only reads it.
   */
  public abstract void setViewModel(@Nullable DatabaseDetailsItemUiModel viewModel);

  @Nullable
  public DatabaseDetailsItemUiModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDiagnosticsDatabaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiagnosticsDatabaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiagnosticsDatabaseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiagnosticsDatabaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and attaches it to root only when attachToRoot is
    // true, then returns its binding.
    return ViewDataBinding.<ItemDiagnosticsDatabaseDetailsBinding>inflateInternal(inflater, R.layout.item_diagnostics_database_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDiagnosticsDatabaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is inflated detached, so the caller must add it to a view group.
    return ViewDataBinding.<ItemDiagnosticsDatabaseDetailsBinding>inflateInternal(inflater, R.layout.item_diagnostics_database_details, null, false, component);
  }

  @Deprecated
  public static ItemDiagnosticsDatabaseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a row view that is already inflated; the cast assumes the view came from
    // item_diagnostics_database_details.
    return (ItemDiagnosticsDatabaseDetailsBinding)bind(component, view, R.layout.item_diagnostics_database_details);
  }
}
