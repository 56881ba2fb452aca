/*
 * Declares the data-binding contract for the check fragment layout. The inflate and bind factories
 * pass the layout id to ViewDataBinding, which builds the concrete subclass and fills the three
 * view fields, and the view model is kept here for that subclass to read when it binds. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones
 * that take it.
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
import com.galneto.retail.dravavex.solvotra2.check.CheckViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_check_fragment. It exposes the offline warning row, the title and the
 * message bar text, and the subclass drives the warning from the view model.
 */
public abstract class Solvotra2CheckFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countFragmentOfflineWarning;

  @NonNull
  public final TypeFacedTextView fragmentSolvotra2CheckTitleTv;

  @NonNull
  public final TypeFacedTextView messageBarText;

  /**
   * Written only through the subclass's setViewModel; it is null until a view model is set, and
   * getViewModel returns it as stored.
   */
  protected CheckViewModel viewModel;

  /**
   * Called by the subclass with the views it mapped from the layout; _localFieldCount is the
   * number of observable fields that subclass tracks (the shown Impl passes 1).
   */
  protected Solvotra2CheckFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout countFragmentOfflineWarning,
      TypeFacedTextView fragmentSolvotra2CheckTitleTv, TypeFacedTextView messageBarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countFragmentOfflineWarning = countFragmentOfflineWarning;
    this.fragmentSolvotra2CheckTitleTv = fragmentSolvotra2CheckTitleTv;
    this.messageBarText = messageBarText;
  }

  /**
   * The Impl stores the model, marks it dirty and schedules a rebind, so the offline warning
   * follows the new model.
   */
  public abstract void setViewModel(@Nullable CheckViewModel viewModel);

  @Nullable
  public CheckViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Solvotra2CheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2CheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_check_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2CheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2CheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_check_fragment, null, false, component);
  }

  /**
   * The view must be the root of a solvotra2_check_fragment layout, because the result is cast
   * to this type.
   */
  public static Solvotra2CheckFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2CheckFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id and builds it over the given
    // view.
    return (Solvotra2CheckFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_check_fragment);
  }
}
