/*
 * Abstract data binding for the program_menu_fragment layout, exposing its six views, three of
 * them MenuItemView entries, and a ProgramMenuViewModel. The static inflate and bind methods build
 * the layout's binding through ViewDataBinding and cast it to this type. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). setViewModel is left to a
 * subclass, which decides how the view model drives the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ProgramMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentProgramChoosemethodtv;

  @NonNull
  public final TypeFacedTextView fragmentProgramToolbar;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MenuItemView programBarcode;

  @NonNull
  public final MenuItemView programList;

  @NonNull
  public final MenuItemView programManual;

  /**
   * Holds whatever the subclass's setViewModel stores; getViewModel returns null before any is
   * stored.
   */
  protected ProgramMenuViewModel mViewModel;

  protected ProgramMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView fragmentProgramChoosemethodtv, TypeFacedTextView fragmentProgramToolbar,
      ImageView iconIv, MenuItemView programBarcode, MenuItemView programList,
      MenuItemView programManual) {
    // _localFieldCount tells the base class how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentProgramChoosemethodtv = fragmentProgramChoosemethodtv;
    this.fragmentProgramToolbar = fragmentProgramToolbar;
    this.iconIv = iconIv;
    this.programBarcode = programBarcode;
    this.programList = programList;
    this.programManual = programManual;
  }

  public abstract void setViewModel(@Nullable ProgramMenuViewModel viewModel);

  @Nullable
  public ProgramMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProgramMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy.
    return (ProgramMenuFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.program_menu_fragment, null, false, component);
  }

  @NonNull
  public static ProgramMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; with attachToRoot true and a non-null
    // root, the view is added to root.
    return (ProgramMenuFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.program_menu_fragment, root, attachToRoot, component);
  }

  public static ProgramMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from program_menu_fragment.
    return (ProgramMenuFragmentBinding)bind(component, view, R.layout.program_menu_fragment);
  }
}
