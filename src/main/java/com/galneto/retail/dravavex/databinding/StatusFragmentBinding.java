/*
 * Declares the typed handle for the status_fragment layout: two view fields, a version and a
 * view-model variable, and static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. The concrete subclass supplies
 * the setters and the logic that pushes values into the views, so instances should come from these
 * factories.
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
import com.galneto.retail.dravavex.status.StatusViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class StatusFragmentBinding extends ViewDataBinding {
  /**
   * Both view references are set once in the constructor from the mapped views and are never
   * reassigned.
   */
  @NonNull
  public final TypeFacedTextView fragmentStatusVersionTv;

  @NonNull
  public final AppCompatImageView settingsTv;

  /**
   * Backing fields read by the getters below and assigned by the concrete subclass's setters; both
   * stay null until set.
   */
  protected String mVersion;

  protected StatusViewModel mViewModel;

  protected StatusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView fragmentStatusVersionTv, AppCompatImageView settingsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentStatusVersionTv = fragmentStatusVersionTv;
    this.settingsTv = settingsTv;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  public abstract void setViewModel(@Nullable StatusViewModel viewModel);

  @Nullable
  public StatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the layout id passed along picks the concrete binding
   * class, so the view must come from status_fragment.
   */
  public static StatusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatusFragmentBinding)bind(component, view, R.layout.status_fragment);
  }

  @Deprecated
  @NonNull
  public static StatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StatusFragmentBinding)inflateInternal(inflater, R.layout.status_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static StatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StatusFragmentBinding)inflateInternal(inflater, R.layout.status_fragment, null, false, component);
  }
}
