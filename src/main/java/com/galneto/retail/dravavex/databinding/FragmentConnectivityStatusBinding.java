/*
 * Declares the base binding for the connectivity status layout: one public text view plus the
 * connected flag. setConnected is abstract, so the concrete subclass decides how storing the flag
 * schedules a rebind. Each factory without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. The layout id
 * R.layout.fragment_connectivity_status is fixed in every factory.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentConnectivityStatusBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentConnectivityStatusTv;

  /**
   * Written only by the subclass setter; getConnected returns false until a value has been set.
   */
  protected boolean mConnected;

  protected FragmentConnectivityStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentConnectivityStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentConnectivityStatusTv = fragmentConnectivityStatusTv;
  }

  public abstract void setConnected(boolean connected);

  public boolean getConnected() {
    return mConnected;
  }

  @NonNull
  public static FragmentConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; the cast holds because this
    // layout maps to this binding type.
    return (FragmentConnectivityStatusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connectivity_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is returned detached and the caller must add it.
    return (FragmentConnectivityStatusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connectivity_status, null, false, component);
  }

  public static FragmentConnectivityStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectivityStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentConnectivityStatusBinding)ViewDataBinding.bind(component, view, R.layout.fragment_connectivity_status);
  }
}
