/*
 * Base binding for the prepare load menu fragment layout. It exposes the title text view and the
 * LoadMenuViewModel last passed to setViewModel. Instances are made by inflating the layout or by
 * wrapping a view that is already inflated. Every overload funnels into the ViewDataBinding
 * helpers with the same layout resource, and the variants without a component pass the default
 * one.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.menu.load.LoadMenuViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareLoadMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Null until a subclass stores a model in setViewModel.
   */
  protected LoadMenuViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected PrepareLoadMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTitleTv = loadTitleTv;
  }

  /**
   * Whether storing the model triggers a rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable LoadMenuViewModel viewModel);

  @Nullable
  public LoadMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrepareLoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareLoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.prepare_load_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PrepareLoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareLoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params until it is attached elsewhere.
    return ViewDataBinding.<PrepareLoadMenuFragmentBinding>inflateInternal(inflater, R.layout.prepare_load_menu_fragment, null, false, component);
  }

  public static PrepareLoadMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareLoadMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that the library helper returns.
    return (PrepareLoadMenuFragmentBinding)bind(component, view, R.layout.prepare_load_menu_fragment);
  }
}
