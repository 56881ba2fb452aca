/*
 * Declares the typed view fields and the view-model slot for the count fragment layout, along with
 * the static entry points that create a binding for it. Each inflate and bind overload ends in
 * ViewDataBinding, which returns the binding registered for solvotra2_count_fragment. The
 * overloads without a component pass DataBindingUtil's default one. The subclass stores the view
 * model in mViewModel, and getViewModel reads it back.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.count.CountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Holds the four views of solvotra2_count_fragment. The subclass provides setViewModel and
 * performs the rebinding.
 */
public abstract class Solvotra2CountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView countTitleTv;

  @NonNull
  public final ViewPager2 fragmentCountPager;

  @NonNull
  public final View widgetGarnorenEndDivider;

  @NonNull
  public final ConstraintLayout wrapFragmentGarnoRen;

  /**
   * Null until setViewModel is called; it is protected so the subclass can write it directly.
   */
  protected CountViewModel mViewModel;

  protected Solvotra2CountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView countTitleTv, ViewPager2 fragmentCountPager,
      View widgetGarnorenEndDivider, ConstraintLayout wrapFragmentGarnoRen) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.countTitleTv = countTitleTv;
    this.fragmentCountPager = fragmentCountPager;
    this.widgetGarnorenEndDivider = widgetGarnorenEndDivider;
    this.wrapFragmentGarnoRen = wrapFragmentGarnoRen;
  }

  public abstract void setViewModel(@Nullable CountViewModel viewModel);

  @Nullable
  public CountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Solvotra2CountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which passes no parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2CountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2CountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_count_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Solvotra2CountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_count_fragment, null, false, component);
  }

  public static Solvotra2CountFragmentBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2CountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of solvotra2_count_fragment, because the result is cast to
    // this type.
    return (Solvotra2CountFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_count_fragment);
  }
}
