/*
 * Declares the typed view holder for the interactive other-stores layout: a relative-layout
 * container and an image button that opens the map. It keeps two bindable values, a loading flag
 * and a MapFragment.MapCallbacks receiver. Only the subclass setters write them, and plain getters
 * read them back. Every static inflate and bind overload passes
 * R.layout.fragment_availability_other_stores_interactive to the data binding library, using the
 * default component when none is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.availability.MapFragment;

public abstract class FragmentAvailabilityOtherStoresInteractiveBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragmentAvailabilityThisStoreRl;

  @NonNull
  public final ImageView fragmentAvailibilityOpenMapButton;

  /**
   * Receives button clicks and is null until setCallback runs. The subclass ignores a tap while it
   * is null.
   */
  protected MapFragment.MapCallbacks callback;

  /**
   * Holds the last loading value and defaults to false.
   */
  protected boolean loading;

  /**
   * Stores the two views that the subclass found in the inflated layout.
   */
  protected FragmentAvailabilityOtherStoresInteractiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentAvailabilityThisStoreRl,
      ImageView fragmentAvailibilityOpenMapButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAvailabilityThisStoreRl = fragmentAvailabilityThisStoreRl;
    this.fragmentAvailibilityOpenMapButton = fragmentAvailibilityOpenMapButton;
  }

  /**
   * Implementations store the receiver and mark it dirty. The click handler reads the field at
   * click time, not at bind time.
   */
  public abstract void setCallback(
      @Nullable MapFragment.MapCallbacks callback);

  @Nullable
  public MapFragment.MapCallbacks getCallback() {
    return this.callback;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return this.loading;
  }

  @NonNull
  public static FragmentAvailabilityOtherStoresInteractiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAvailabilityOtherStoresInteractiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherStoresInteractiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout. With attachToRoot true, the new tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_stores_interactive, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherStoresInteractiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_stores_interactive, null, false, component);
  }

  public static FragmentAvailabilityOtherStoresInteractiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailabilityOtherStoresInteractiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses this layout id so that the library builds the matching binding around a view that
    // already exists.
    return (FragmentAvailabilityOtherStoresInteractiveBinding)ViewDataBinding.bind(component, view, R.layout.fragment_availability_other_stores_interactive);
  }
}
