/*
 * Declares the abstract binding type for the sub-location selection layout. Its static inflate and
 * bind methods go through ViewDataBinding with R.layout.program_selectsublocation_fragment, and
 * the library returns the concrete subclass for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass implements setViewModel and sets mViewModel,
 * which getViewModel returns.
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
import menu.ProgramMenuViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base data binding for the sub-location selection layout. It exposes the title and subtitle text
 * views and holds the program menu view model (menu.ProgramMenuViewModel).
 */
public abstract class ProgramSelectsublocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Null until the subclass's setViewModel runs. This type comes from the menu package, not from
   * the ProgramMenuViewModel that the program menu binding uses.
   */
  protected ProgramMenuViewModel mViewModel;

  protected ProgramSelectsublocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView subtitleTv, TypeFacedTextView titleTv) {
    // The field count is the number of observable fields the concrete subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable ProgramMenuViewModel viewModel);

  @Nullable
  public ProgramMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProgramSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramSelectsublocationFragmentBinding>inflateInternal(inflater, R.layout.program_selectsublocation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, because null and false are passed down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramSelectsublocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramSelectsublocationFragmentBinding>inflateInternal(inflater, R.layout.program_selectsublocation_fragment, null, false, component);
  }

  public static ProgramSelectsublocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramSelectsublocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ProgramSelectsublocationFragmentBinding)bind(component, view, R.layout.program_selectsublocation_fragment);
  }
}
