/*
 * Gives typed access to the activity_availability_other_colors layout: three views held in final
 * fields and a nullable title that only a subclass's setTitle can apply. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that one layout resource, and every bind overload
 * ends in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ActivityAvailabilityOtherColorsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentAvailibilityOtherColors;

  @NonNull
  public final TypeFacedTextView textviewArticleName;

  @NonNull
  public final TypeFacedTextView textviewTitle;

  /**
   * Written by the subclass's setTitle; getTitle returns it unchanged, so it reads null until a
   * title has been set.
   */
  protected String title;

  /**
   * Stores views the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityAvailabilityOtherColorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentAvailibilityOtherColors,
      TypeFacedTextView textviewArticleName, TypeFacedTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAvailibilityOtherColors = fragmentAvailibilityOtherColors;
    this.textviewArticleName = textviewArticleName;
    this.textviewTitle = textviewTitle;
  }

  /**
   * Abstract so the implementation can store the value and also schedule the view update.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static ActivityAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_availability_other_colors, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAvailabilityOtherColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the returned root is not added to any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_availability_other_colors, null, false, component);
  }

  public static ActivityAvailabilityOtherColorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvailabilityOtherColorsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout; a binding of another type fails here with
    // ClassCastException.
    return (ActivityAvailabilityOtherColorsBinding)ViewDataBinding.bind(component, view, R.layout.activity_availability_other_colors);
  }
}
