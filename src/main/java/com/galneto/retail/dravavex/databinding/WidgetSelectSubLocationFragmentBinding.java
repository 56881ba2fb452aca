/*
 * Gives typed access to the views of the sub-location selection layout and holds the view model
 * that layout binds to. Callers get an instance from one of the inflate overloads, which inflate
 * R.layout.widget_select_sub_location_fragment, or from bind on a view of that layout that is
 * already inflated. Both return the concrete subclass that the data binding library pairs with the
 * layout. That subclass fills the final view fields in its constructor and implements
 * setViewModel, which stores into mViewModel and schedules the view updates.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import widget.selectsublocation.SelectSublocationViewModel;

public abstract class WidgetSelectSubLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TypeFacedTextView errorLocationListResultsTv;

  @NonNull
  public final LinearLayout loadingLocationListPb;

  @NonNull
  public final RecyclerView locationListRv;

  @NonNull
  public final TypeFacedTextView noLocationListResultsTv;

  @NonNull
  public final View spacer;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it, so it stays
   * null until a model is set.
   */
  protected SelectSublocationViewModel mViewModel;

  /**
   * Receives views that the subclass has already located in the inflated tree; each one is stored
   * once and never reassigned.
   */
  protected WidgetSelectSubLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBorder, TypeFacedTextView errorLocationListResultsTv,
      LinearLayout loadingLocationListPb, RecyclerView locationListRv,
      TypeFacedTextView noLocationListResultsTv, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.errorLocationListResultsTv = errorLocationListResultsTv;
    this.loadingLocationListPb = loadingLocationListPb;
    this.locationListRv = locationListRv;
    this.noLocationListResultsTv = noLocationListResultsTv;
    this.spacer = spacer;
  }

  public abstract void setViewModel(@Nullable SelectSublocationViewModel viewModel);

  @Nullable
  public SelectSublocationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component use DataBindingUtil's default one. When attachToRoot is
   * true, the inflated tree is added to root.
   */
  @NonNull
  public static WidgetSelectSubLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectSubLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied and the
   * caller must add the root view itself.
   */
  @NonNull
  @Deprecated
  public static WidgetSelectSubLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectSubLocationFragmentBinding>inflateInternal(inflater, R.layout.widget_select_sub_location_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectSubLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectSubLocationFragmentBinding>inflateInternal(inflater, R.layout.widget_select_sub_location_fragment, root, attachToRoot, component);
  }

  public static WidgetSelectSubLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectSubLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectSubLocationFragmentBinding)bind(component, view, R.layout.widget_select_sub_location_fragment);
  }
}
