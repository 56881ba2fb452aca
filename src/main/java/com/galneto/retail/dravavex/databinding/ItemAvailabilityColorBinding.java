/*
 * Declares the binding for one row of the item_availability_color layout: a single text view plus
 * three bound values, gtin, callback and color. Each value has an abstract setter and a plain
 * getter. The static inflate and bind factories resolve to inflateInternal or ViewDataBinding.bind
 * with that layout id, using DataBindingUtil's default component when none is given.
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
import com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemAvailabilityColorBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView availabilityItemSizeTv;

  /**
   * Shown in no view; the subclass hands it to the callback when the row is clicked.
   */
  protected String mGtin;

  /**
   * Read at click time; a null callback means clicks do nothing.
   */
  protected AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract mCallback;

  /**
   * The text the subclass puts into availabilityItemSizeTv.
   */
  protected String mColor;

  protected ItemAvailabilityColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView availabilityItemSizeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityItemSizeTv = availabilityItemSizeTv;
  }

  public abstract void setGtin(@Nullable String gtin);

  @Nullable
  public String getGtin() {
    return mGtin;
  }

  public abstract void setCallback(@Nullable AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract callback);

  @Nullable
  public AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract getCallback() {
    return mCallback;
  }

  public abstract void setColor(@Nullable String color);

  @Nullable
  public String getColor() {
    return mColor;
  }

  @NonNull
  public static ItemAvailabilityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAvailabilityColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the row comes back detached.
    return ViewDataBinding.<ItemAvailabilityColorBinding>inflateInternal(inflater, R.layout.item_availability_color, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilityColorBinding>inflateInternal(inflater, R.layout.item_availability_color, root, attachToRoot, component);
  }

  public static ItemAvailabilityColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailabilityColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to item_availability_color.
    return (ItemAvailabilityColorBinding)bind(component, view, R.layout.item_availability_color);
  }
}
