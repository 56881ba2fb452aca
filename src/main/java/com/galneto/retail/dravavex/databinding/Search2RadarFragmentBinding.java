/*
 * Declares the data-binding contract for search2_radar_fragment: typed references to the Lottie
 * animation view and the toolbar text view, plus a RadarViewModel variable whose setter a subclass
 * supplies. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. When the caller gives no component, DataBindingUtil's default component is
 * used.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search2.radar.RadarViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Search2RadarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TypeFacedTextView searchToolbar;

  /**
   * Returned as-is by getViewModel and null until a subclass's setViewModel stores a value, so
   * anything reading it must allow for null.
   */
  protected RadarViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed to the
   * base class to size its observer slots.
   */
  protected Search2RadarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TypeFacedTextView searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.searchToolbar = searchToolbar;
  }

  /**
   * The concrete subclass supplies this method; this class only holds mViewModel for getViewModel.
   */
  public abstract void setViewModel(@Nullable RadarViewModel viewModel);

  @Nullable
  public RadarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Search2RadarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form delegates to the component overload, which inflates with a null root
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Search2RadarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Search2RadarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; attachToRoot true needs a
    // non-null root.
    return ViewDataBinding.<Search2RadarFragmentBinding>inflateInternal(inflater, R.layout.search2_radar_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Search2RadarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Search2RadarFragmentBinding>inflateInternal(inflater, R.layout.search2_radar_fragment, null, false, component);
  }

  public static Search2RadarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Search2RadarFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding that matches this layout for the given view; the cast only holds when
    // the view was inflated from search2_radar_fragment.
    return (Search2RadarFragmentBinding)bind(component, view, R.layout.search2_radar_fragment);
  }
}
