/*
 * Base binding type for the fragment_selected_location layout: it exposes its single text view and
 * holds the location name the subclass writes into it. The static inflate and bind methods go
 * through ViewDataBinding with the layout's id, using DataBindingUtil's default component unless
 * one is passed in. setLocationName is abstract so the subclass can mark the change and request a
 * rebind.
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

public abstract class FragmentSelectedLocationBinding extends ViewDataBinding {
  /**
   * The layout's only bound view; the subclass takes it from bindings[0], the root.
   */
  @NonNull
  public final TypeFacedTextView fragmentSelectedlocationTextview;

  /**
   * Null until setLocationName is called.
   */
  protected String mLocationName;

  protected FragmentSelectedLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentSelectedlocationTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSelectedlocationTextview = fragmentSelectedlocationTextview;
  }

  public abstract void setLocationName(@Nullable String locationName);

  @Nullable
  public String getLocationName() {
    return mLocationName;
  }

  @NonNull
  public static FragmentSelectedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectedLocationBinding bind(@NonNull View view) {
    // view must be the root of a fragment_selected_location layout, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectedLocationBinding>inflateInternal(inflater, R.layout.fragment_selected_location, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectedLocationBinding>inflateInternal(inflater, R.layout.fragment_selected_location, null, false, component);
  }

  @Deprecated
  public static FragmentSelectedLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectedLocationBinding)bind(component, view, R.layout.fragment_selected_location);
  }
}
