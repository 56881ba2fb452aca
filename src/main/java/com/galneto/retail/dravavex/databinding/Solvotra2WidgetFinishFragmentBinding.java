/*
 * Declares the handle for the finish-widget screen: two view references fixed at construction, one
 * bindable view model, and static factories that inflate solvotra2_widget_finish_fragment or bind
 * to an existing root. The three-argument inflate, the one-argument inflate and the one-argument
 * bind fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that
 * take a component. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout id. setViewModel is left to the subclass, and getViewModel returns whatever it
 * last stored.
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
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract binding for solvotra2_widget_finish_fragment. It exposes buttonTv and
 * checkAndFinishButton and one bound variable, viewModel.
 */
public abstract class Solvotra2WidgetFinishFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView buttonTv;

  @NonNull
  public final LinearLayout checkAndFinishButton;

  /**
   * Written by the subclass's setViewModel; null until a view model is set.
   */
  protected FinishWidgetViewModel viewModel;

  /**
   * The subclass passes its second bindings slot as buttonTv and its root view as
   * checkAndFinishButton, so this parameter order must match that.
   */
  protected Solvotra2WidgetFinishFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView buttonTv, LinearLayout checkAndFinishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTv = buttonTv;
    this.checkAndFinishButton = checkAndFinishButton;
  }

  public abstract void setViewModel(@Nullable FinishWidgetViewModel viewModel);

  @Nullable
  public FinishWidgetViewModel getViewModel() {
    return viewModel;
  }

  /**
   * root is the parent used for inflation, and the new view joins it only when attachToRoot is
   * true.
   */
  @NonNull
  public static Solvotra2WidgetFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_widget_finish_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2WidgetFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the root itself.
   */
  @Deprecated
  @NonNull
  public static Solvotra2WidgetFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_widget_finish_fragment, null, false, component);
  }

  /**
   * The view must be the root of solvotra2_widget_finish_fragment. The result is cast to this
   * type.
   */
  public static Solvotra2WidgetFinishFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2WidgetFinishFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Solvotra2WidgetFinishFragmentBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_widget_finish_fragment);
  }
}
