/*
 * Declares the data binding for the finish screen layout. The three views that have ids are kept
 * as final fields, and a FinishViewModel reference is held for the concrete subclass to read when
 * a button is tapped. Instances come from the static inflate overloads or from bind on a root that
 * is already inflated. Each overload without a component argument passes DataBindingUtil's default
 * component to the deprecated overload that takes one. Every path therefore ends in
 * inflateInternal or ViewDataBinding.bind with this layout's resource id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.finish.FinishViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_finish_fragment. It exposes the three views that have ids and holds
 * the FinishViewModel that the concrete subclass routes button taps to.
 */
public abstract class Solvotra2FinishFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final TypeFacedTextView fragmentSolvotra2FinishTitleTv;

  @NonNull
  public final TypeFacedTextView lobbyCheckAndFinishTv;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  protected FinishViewModel viewModel;

  /**
   * Receives views that the subclass has already pulled out of the mapped layout, and only stores
   * them after passing the rest to ViewDataBinding.
   */
  protected Solvotra2FinishFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonLayout,
      TypeFacedTextView fragmentSolvotra2FinishTitleTv,
      TypeFacedTextView lobbyCheckAndFinishTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonLayout = bottomButtonLayout;
    this.fragmentSolvotra2FinishTitleTv = fragmentSolvotra2FinishTitleTv;
    this.lobbyCheckAndFinishTv = lobbyCheckAndFinishTv;
  }

  public abstract void setViewModel(@Nullable FinishViewModel viewModel);

  @Nullable
  public FinishViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Solvotra2FinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2FinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only lends layout
    // parameters to the inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_finish_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2FinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2FinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no parent layout parameters and stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_finish_fragment, null, false, component);
  }

  public static Solvotra2FinishFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2FinishFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a solvotra2_finish_fragment layout.
    return (Solvotra2FinishFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_finish_fragment);
  }
}
