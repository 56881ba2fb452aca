/*
 * Declares the typed view holder for the static other-stores layout: a text view and a map image.
 * It keeps two bindable flags, loading and showPlayServicesError. Subclass setters write them, and
 * the getters return the stored values. The inflate and bind overloads pass
 * R.layout.fragment_availability_other_stores_static to the data binding library, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The root view of the layout is
 * not exposed as a field here.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentAvailabilityOtherStoresStaticBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView activityAvailabilityPlayServicesOutdated;

  @NonNull
  public final ImageView imageViewAvailabilityMap;

  /**
   * Holds the last loading value and is false until set.
   */
  protected boolean loading;

  /**
   * Holds the last error flag and is false until set. The subclass passes it to the text view's
   * visibility.
   */
  protected boolean showPlayServicesError;

  /**
   * Only two views are passed up here; the subclass holds the root view.
   */
  protected FragmentAvailabilityOtherStoresStaticBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView activityAvailabilityPlayServicesOutdated,
      ImageView imageViewAvailabilityMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAvailabilityPlayServicesOutdated = activityAvailabilityPlayServicesOutdated;
    this.imageViewAvailabilityMap = imageViewAvailabilityMap;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return this.loading;
  }

  /**
   * Implementations store the flag and mark it dirty. The views change on the next binding pass.
   */
  public abstract void setShowPlayServicesError(boolean showPlayServicesError);

  public boolean getShowPlayServicesError() {
    return this.showPlayServicesError;
  }

  @NonNull
  public static FragmentAvailabilityOtherStoresStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAvailabilityOtherStoresStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherStoresStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. With attachToRoot true, the new tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_stores_static, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherStoresStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_stores_static, null, false, component);
  }

  public static FragmentAvailabilityOtherStoresStaticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailabilityOtherStoresStaticBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (FragmentAvailabilityOtherStoresStaticBinding)ViewDataBinding.bind(component, view, R.layout.fragment_availability_other_stores_static);
  }
}
