/*
 * Declares the base binding for a layout that shows an origin, an arrow and a destination. It
 * holds the three text views and the nullable origin and destination strings, whose setters are
 * abstract and implemented by the concrete subclass. The static inflate and bind methods forward
 * to ViewDataBinding with R.layout.fragment_from_location_to_location, using DataBindingUtil's
 * default component when none is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentFromLocationToLocationBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentFromtolocationDestination;

  @NonNull
  public final TypeFacedTextView fragmentFromtolocationOrigin;

  @NonNull
  public final TextView fragmentSelectedlocationArrow;

  /**
   * Origin text, possibly null; the subclass binds a null value as an ellipsis.
   */
  protected String mOrigin;

  /**
   * Destination text, possibly null, treated the same way as the origin.
   */
  protected String mDestination;

  protected FragmentFromLocationToLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView fragmentFromtolocationDestination,
      TypeFacedTextView fragmentFromtolocationOrigin, TextView fragmentSelectedlocationArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFromtolocationDestination = fragmentFromtolocationDestination;
    this.fragmentFromtolocationOrigin = fragmentFromtolocationOrigin;
    this.fragmentSelectedlocationArrow = fragmentSelectedlocationArrow;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so a new text is
   * applied asynchronously.
   */
  public abstract void setOrigin(@Nullable String origin);

  @Nullable
  public String getOrigin() {
    return mOrigin;
  }

  public abstract void setDestination(@Nullable String destination);

  @Nullable
  public String getDestination() {
    return mDestination;
  }

  @NonNull
  public static FragmentFromLocationToLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFromLocationToLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout is mapped to this binding type.
    return (FragmentFromLocationToLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_from_location_to_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFromLocationToLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFromLocationToLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller is responsible for adding it to a view tree.
    return (FragmentFromLocationToLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_from_location_to_location, null, false, component);
  }

  public static FragmentFromLocationToLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFromLocationToLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from this layout.
    return (FragmentFromLocationToLocationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_from_location_to_location);
  }
}
