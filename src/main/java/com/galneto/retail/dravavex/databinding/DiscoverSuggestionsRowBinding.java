/*
 * Exposes the eight views of the discover_suggestions_row layout as public final fields and holds
 * two bound variables, a LocationQuantities and a target location name string. The setters are
 * abstract and left to a concrete binding, while the getters return the protected fields. The
 * inflate overloads create the layout and the binding together, and bind wraps an existing tree.
 * Each overload without a component forwards to a deprecated one using DataBindingUtil's default
 * component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DiscoverSuggestionsRowBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView arrowTv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout decorationContainer;

  /**
   * Declared as a plain View, so code that needs a specific view class must cast it.
   */
  @NonNull
  public final View decorationSpace;

  @NonNull
  public final TypeFacedTextView fromLocationTv;

  @NonNull
  public final RecyclerView refillQuantitiesRv;

  /**
   * Typed as a ConstraintLayout, not a text view, so text calls cannot be made on it directly.
   */
  @NonNull
  public final ConstraintLayout stillEmptyTv;

  @NonNull
  public final TypeFacedTextView toLocationTv;

  /**
   * Starts null and is assigned only by a subclass setter, so getLocationQuantities returns null
   * until one runs.
   */
  protected LocationQuantities mLocationQuantities;

  /**
   * Starts null like mLocationQuantities; getTargetLocationName returns whatever a subclass setter
   * last stored.
   */
  protected String mTargetLocationName;

  protected DiscoverSuggestionsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView arrowTv, ConstraintLayout container,
      LinearLayout decorationContainer, View decorationSpace, TypeFacedTextView fromLocationTv,
      RecyclerView refillQuantitiesRv, ConstraintLayout stillEmptyTv, TypeFacedTextView toLocationTv
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowTv = arrowTv;
    this.container = container;
    this.decorationContainer = decorationContainer;
    this.decorationSpace = decorationSpace;
    this.fromLocationTv = fromLocationTv;
    this.refillQuantitiesRv = refillQuantitiesRv;
    this.stillEmptyTv = stillEmptyTv;
    this.toLocationTv = toLocationTv;
  }

  public abstract void setLocationQuantities(@Nullable LocationQuantities locationQuantities);

  @Nullable
  public LocationQuantities getLocationQuantities() {
    return mLocationQuantities;
  }

  public abstract void setTargetLocationName(@Nullable String targetLocationName);

  @Nullable
  public String getTargetLocationName() {
    return mTargetLocationName;
  }

  @NonNull
  public static DiscoverSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a non-null root gives the row the layout parameters of
    // its list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<DiscoverSuggestionsRowBinding>inflateInternal(inflater, R.layout.discover_suggestions_row, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DiscoverSuggestionsRowBinding>inflateInternal(inflater, R.layout.discover_suggestions_row, null, false, component);
  }

  public static DiscoverSuggestionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverSuggestionsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from discover_suggestions_row for the cast to hold, because the layout id
    // picks the binding class.
    return (DiscoverSuggestionsRowBinding)bind(component, view, R.layout.discover_suggestions_row);
  }
}
