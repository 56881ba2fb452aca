/*
 * Declares the data-binding type for offsite_check_fragment: five views taken from the layout,
 * plus a CheckViewModel variable that the concrete subclass reads on each binding pass. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's ID. They use DataBindingUtil's default component unless one is passed. Callers set
 * the model through setViewModel, and the subclass applies it to the views on its next pass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.offsite.check.CheckViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OffsiteCheckFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView checkTv;

  @NonNull
  public final FrameLayout countProgressbarWidgetContainer;

  @NonNull
  public final LinearLayout finishButton;

  @NonNull
  public final ViewPager2 fragmentCountPager;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * In the subclass shown here, only setViewModel writes this field. executeBindings and the click
   * handler read it, so it holds the last model set, or null.
   */
  protected CheckViewModel mViewModel;

  protected OffsiteCheckFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView checkTv, FrameLayout countProgressbarWidgetContainer,
      LinearLayout finishButton, ViewPager2 fragmentCountPager, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkTv = checkTv;
    this.countProgressbarWidgetContainer = countProgressbarWidgetContainer;
    this.finishButton = finishButton;
    this.fragmentCountPager = fragmentCountPager;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the model and schedule a rebind. With null, the subclass's next pass
   * disables checkTv and hides the progress container.
   */
  public abstract void setViewModel(@Nullable CheckViewModel viewModel);

  @Nullable
  public CheckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OffsiteCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OffsiteCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffsiteCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells the data-binding library which binding class to build for this view
    // tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.offsite_check_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OffsiteCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.offsite_check_fragment, null, false, component);
  }

  public static OffsiteCheckFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffsiteCheckFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.offsite_check_fragment);
  }
}
