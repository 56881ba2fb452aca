/*
 * Exposes the views of the activity_availability_size layout as final fields and declares six
 * bindable variables, four booleans and two click listeners. Each variable has a stored field, a
 * getter and an abstract setter. The abstract setters leave it to the implementation to push each
 * value to the views, while the getters only return what was last stored, false or null before any
 * set. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Views are public final fields fixed at construction; the variables below are protected so only
 * subclasses write them.
 */
public abstract class ActivityAvailabilitySizeBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView activityAvailibilitySv;

  @NonNull
  public final LinearLayout activityAvailibilitySvLl;

  @NonNull
  public final TypeFacedTextView activityCountExpectedstockOutdatedtv;

  @NonNull
  public final TypeFacedTextView activityCountReaderDisconnectedtv;

  @NonNull
  public final LinearLayout activityMainToolbar;

  @NonNull
  public final LinearLayout fragmentAvailabilityThisStoreLl;

  @NonNull
  public final FrameLayout fragmentAvailibilityArticleInformation;

  @NonNull
  public final FrameLayout fragmentAvailibilityLocalStock;

  @NonNull
  public final FrameLayout fragmentAvailibilityMoreStock;

  @NonNull
  public final FrameLayout fragmentAvailibilityRemoteStock;

  @NonNull
  public final RecyclerView recyclerViewAvailabilityList;

  @NonNull
  public final ImageView settingsTv;

  /**
   * These six fields are written only through the abstract setters below, so subclasses decide
   * when they reach the views.
   */
  protected boolean showOutdated;

  protected boolean loading;

  /**
   * May be null; this class only keeps the listener and attaches it to no view.
   */
  protected View.OnClickListener mapCallback;

  protected View.OnClickListener searchCallback;

  protected boolean showLoadingError;

  protected boolean showAll;

  /**
   * Arguments arrive in declaration order and are stored one to one; the four FrameLayout
   * parameters share a type, so swapping two would compile and bind the wrong containers.
   */
  protected ActivityAvailabilitySizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView activityAvailibilitySv,
      LinearLayout activityAvailibilitySvLl, TypeFacedTextView activityCountExpectedstockOutdatedtv,
      TypeFacedTextView activityCountReaderDisconnectedtv, LinearLayout activityMainToolbar,
      LinearLayout fragmentAvailabilityThisStoreLl,
      FrameLayout fragmentAvailibilityArticleInformation,
      FrameLayout fragmentAvailibilityLocalStock, FrameLayout fragmentAvailibilityMoreStock,
      FrameLayout fragmentAvailibilityRemoteStock, RecyclerView recyclerViewAvailabilityList,
      ImageView settingsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAvailibilitySv = activityAvailibilitySv;
    this.activityAvailibilitySvLl = activityAvailibilitySvLl;
    this.activityCountExpectedstockOutdatedtv = activityCountExpectedstockOutdatedtv;
    this.activityCountReaderDisconnectedtv = activityCountReaderDisconnectedtv;
    this.activityMainToolbar = activityMainToolbar;
    this.fragmentAvailabilityThisStoreLl = fragmentAvailabilityThisStoreLl;
    this.fragmentAvailibilityArticleInformation = fragmentAvailibilityArticleInformation;
    this.fragmentAvailibilityLocalStock = fragmentAvailibilityLocalStock;
    this.fragmentAvailibilityMoreStock = fragmentAvailibilityMoreStock;
    this.fragmentAvailibilityRemoteStock = fragmentAvailibilityRemoteStock;
    this.recyclerViewAvailabilityList = recyclerViewAvailabilityList;
    this.settingsTv = settingsTv;
  }

  /**
   * Abstract so an implementation can mark the change and schedule a rebind besides storing the
   * value.
   */
  public abstract void setShowOutdated(boolean showOutdated);

  public boolean getShowOutdated() {
    return showOutdated;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return loading;
  }

  public abstract void setMapCallback(@Nullable View.OnClickListener mapCallback);

  @Nullable
  public View.OnClickListener getMapCallback() {
    return mapCallback;
  }

  /**
   * Accepts null; only the implementation decides what a null listener means for clicks.
   */
  public abstract void setSearchCallback(@Nullable View.OnClickListener searchCallback);

  @Nullable
  public View.OnClickListener getSearchCallback() {
    return searchCallback;
  }

  public abstract void setShowLoadingError(boolean showLoadingError);

  public boolean getShowLoadingError() {
    return showLoadingError;
  }

  public abstract void setShowAll(boolean showAll);

  public boolean getShowAll() {
    return showAll;
  }

  @NonNull
  public static ActivityAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_availability_size, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so callers add the root to a container themselves.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_availability_size, null, false, component);
  }

  public static ActivityAvailabilitySizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvailabilitySizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns; a binding of another type fails the cast with
    // ClassCastException.
    return (ActivityAvailabilitySizeBinding)ViewDataBinding.bind(component, view, R.layout.activity_availability_size);
  }
}
