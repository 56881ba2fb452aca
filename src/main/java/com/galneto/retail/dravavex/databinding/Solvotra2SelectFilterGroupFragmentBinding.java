/*
 * Declares the abstract data binding for solvotra2_select_filter_group_fragment, whose static
 * factories all work by layout id: inflate overloads reach ViewDataBinding.inflateInternal and
 * bind overloads the inherited bind lookup. The overloads without a component parameter fill in
 * DataBindingUtil's default component and delegate to the deprecated forms, while the subclass
 * supplies the views once through the protected constructor.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Data-binding base for solvotra2_select_filter_group_fragment. It exposes the five views and
 * the current SelectFilterGroupViewModel. The subclass implements setViewModel and keeps the views
 * in sync.
 */
public abstract class Solvotra2SelectFilterGroupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton resetFilterButton;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final TypeFacedTextView startButtonTv;

  @NonNull
  public final TypeFacedTextView subtitleTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Left null until the subclass's setViewModel stores a model, so getViewModel returns null on a
   * new binding.
   */
  protected SelectFilterGroupViewModel mViewModel;

  /**
   * _localFieldCount passes unchanged to ViewDataBinding and sets how many observable slots the
   * subclass can use; each view field is assigned exactly once, here.
   */
  protected Solvotra2SelectFilterGroupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton resetFilterButton, LinearLayout startButton,
      TypeFacedTextView startButtonTv, TypeFacedTextView subtitleTv, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetFilterButton = resetFilterButton;
    this.startButton = startButton;
    this.startButtonTv = startButtonTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable SelectFilterGroupViewModel viewModel);

  @Nullable
  public SelectFilterGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Solvotra2SelectFilterGroupFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2SelectFilterGroupFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2SelectFilterGroupFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Because inflateInternal is generic in its result, it returns this type directly; the
    // inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_select_filter_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Solvotra2SelectFilterGroupFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form given a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_select_filter_group_fragment, null, false, component);
  }

  public static Solvotra2SelectFilterGroupFragmentBinding bind(@NonNull View view) {
    // Delegates to the lookup below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2SelectFilterGroupFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup goes by this layout id, so the view is expected to be the root of
    // solvotra2_select_filter_group_fragment.
    return (Solvotra2SelectFilterGroupFragmentBinding)bind(component, view, R.layout.solvotra2_select_filter_group_fragment);
  }
}
