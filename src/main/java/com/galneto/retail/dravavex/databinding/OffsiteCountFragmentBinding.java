/*
 * Exposes the views of the offsite_count_fragment layout as typed final fields and holds the
 * CountViewModel they are bound to. All static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or bind with that layout id, so the object returned is the
 * concrete subclass for this layout. The overloads without a component use DataBindingUtil's
 * default component. After creating a binding, callers supply the view model through setViewModel,
 * which the subclass implements to schedule a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.offsite.count.CountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OffsiteCountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkButton;

  @NonNull
  public final TypeFacedTextView checkTv;

  @NonNull
  public final FrameLayout countProgressbarWidgetContainer;

  @NonNull
  public final ViewPager2 fragmentCountPager;

  @NonNull
  public final AppCompatImageView resetButton;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written only by the subclass's setViewModel, so it is null until a view model is set and
   * getViewModel can return null.
   */
  protected CountViewModel viewModel;

  /**
   * The subclass passes views it has already located in the inflated layout. _localFieldCount is
   * how many observable fields it tracks; the implementation passes one, for the buttonEnabled
   * LiveData.
   */
  protected OffsiteCountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkButton, TypeFacedTextView checkTv, FrameLayout countProgressbarWidgetContainer,
      ViewPager2 fragmentCountPager, AppCompatImageView resetButton, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.checkTv = checkTv;
    this.countProgressbarWidgetContainer = countProgressbarWidgetContainer;
    this.fragmentCountPager = fragmentCountPager;
    this.resetButton = resetButton;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable CountViewModel viewModel);

  @Nullable
  public CountViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OffsiteCountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<OffsiteCountFragmentBinding>inflateInternal(inflater, R.layout.offsite_count_fragment, null, false, component);
  }

  @NonNull
  public static OffsiteCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffsiteCountFragmentBinding>inflateInternal(inflater, R.layout.offsite_count_fragment, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from offsite_count_fragment; the result is cast to this type.
   */
  public static OffsiteCountFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffsiteCountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OffsiteCountFragmentBinding)bind(component, view, R.layout.offsite_count_fragment);
  }
}
