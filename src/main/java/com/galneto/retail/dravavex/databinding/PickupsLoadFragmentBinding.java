/*
 * Declares the binding type for the pickups_load_fragment layout, exposing its loading-widget
 * fragment container, its title text view and a LoadViewModel slot. The static inflate and bind
 * overloads hand the layout id to the data binding library, which builds the concrete subclass;
 * the short forms add the default binding component. The subclass decides what setViewModel does,
 * and getViewModel returns whatever it stored in mViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.pickups.load.LoadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PickupsLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentLoadingWidget;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Protected so the concrete binding's setter can write it; it stays null until a model is set.
   */
  protected LoadViewModel mViewModel;

  protected PickupsLoadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentLoadingWidget,
      TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingWidget = fragmentLoadingWidget;
    this.loadTitleTv = loadTitleTv;
  }

  @NonNull
  public static PickupsLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component passed here may be null, which makes this the same as calling the
    // four-argument overload with null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupsLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PickupsLoadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickupsLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickupsLoadFragmentBinding>inflateInternal(inflater, R.layout.pickups_load_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickupsLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller gets a detached root and must add it to a
    // hierarchy.
    return ViewDataBinding.<PickupsLoadFragmentBinding>inflateInternal(inflater, R.layout.pickups_load_fragment, null, false, component);
  }

  @Deprecated
  public static PickupsLoadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from pickups_load_fragment, because bind picks the
    // binding class by the layout id.
    return (PickupsLoadFragmentBinding)bind(component, view, R.layout.pickups_load_fragment);
  }

  /**
   * Abstract so the concrete binding controls whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoadViewModel viewModel);

  @Nullable
  public LoadViewModel getViewModel() {
    return mViewModel;
  }
}
