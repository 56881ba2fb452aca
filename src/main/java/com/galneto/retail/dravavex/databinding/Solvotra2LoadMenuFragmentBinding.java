/*
 * Declares the abstract data binding for the load-menu fragment layout. It keeps the title text
 * view as a final field and a LoadMenuViewModel slot, and leaves setViewModel to a subclass. Every
 * static bind and inflate overload ends in ViewDataBinding's bind or inflateInternal with the
 * solvotra2_load_menu_fragment layout id. When the caller gives no component, DataBindingUtil's
 * default component is used, and the result is cast to this type.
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
import com.galneto.retail.dravavex.solvotra2.loadmenu.LoadMenuViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for the solvotra2_load_menu_fragment layout. It exposes the title view and holds the
 * LoadMenuViewModel variable.
 */
public abstract class Solvotra2LoadMenuFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps, and never reassigned afterwards.
   */
  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * Written only by the subclass's setViewModel, and null until a model is set.
   */
  protected LoadMenuViewModel viewModel;

  protected Solvotra2LoadMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView loadTitleTv) {
    // _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTitleTv = loadTitleTv;
  }

  /**
   * Returns whatever the last setViewModel stored, or null if nothing was set.
   */
  @Nullable
  public LoadMenuViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so the concrete binding decides whether storing a model also marks flags or schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable LoadMenuViewModel viewModel);

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. The view must come from
   * solvotra2_load_menu_fragment.
   */
  public static Solvotra2LoadMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2LoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with the default component; root and attachToRoot pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LoadMenuFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from solvotra2_load_menu_fragment.
    return (Solvotra2LoadMenuFragmentBinding)bind(component, view, R.layout.solvotra2_load_menu_fragment);
  }

  @Deprecated
  @NonNull
  public static Solvotra2LoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true. The
    // cast fails with ClassCastException if the component produced a binding of another type.
    return (Solvotra2LoadMenuFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2LoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2LoadMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached view that the caller must add to a
    // container itself.
    return (Solvotra2LoadMenuFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_load_menu_fragment, null, false, component);
  }
}
