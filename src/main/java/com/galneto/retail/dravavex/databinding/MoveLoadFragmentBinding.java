/*
 * Declares the data-bound holder for move_load_fragment: its fragment container, its title text
 * and a LoadingViewModel slot filled through the subclass's setViewModel. Every inflate and bind
 * overload ends in ViewDataBinding with this layout's ID, passing DataBindingUtil's default
 * component when the caller gives none. The data binding library chooses the concrete subclass for
 * that layout.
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
import loading.LoadingViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class MoveLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentLoadingWidget;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Null until setViewModel assigns it; getViewModel returns the reference as last set.
   */
  protected LoadingViewModel mViewModel;

  protected MoveLoadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentLoadingWidget, TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingWidget = fragmentLoadingWidget;
    this.loadTitleTv = loadTitleTv;
  }

  /**
   * Left abstract so the concrete binding decides whether a new model also dirties flags and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MoveLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoveLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // returned view is not added to it.
    return ViewDataBinding.<MoveLoadFragmentBinding>inflateInternal(inflater, R.layout.move_load_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MoveLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoveLoadFragmentBinding>inflateInternal(inflater, R.layout.move_load_fragment, null, false, component);
  }

  public static MoveLoadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoveLoadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from move_load_fragment, whose layout ID selects this
    // type's concrete subclass.
    return (MoveLoadFragmentBinding)bind(component, view, R.layout.move_load_fragment);
  }
}
