/*
 * Declares the handle for the team status list header: one title view fixed at construction, one
 * bindable Integer named title, and static factories that inflate
 * solvotra2_widget_teamstatuslist_header or bind to an existing root. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * setTitle is abstract, so the concrete subclass decides how a new value reaches the view.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract binding for solvotra2_widget_teamstatuslist_header. It exposes the header title
 * view and one bound variable, title.
 */
public abstract class Solvotra2WidgetTeamstatuslistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView teamStatusListHeaderTitle;

  /**
   * Boxed so it can be null; getTitle returns null until setTitle stores a value.
   */
  protected Integer title;

  protected Solvotra2WidgetTeamstatuslistHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView teamStatusListHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamStatusListHeaderTitle = teamStatusListHeaderTitle;
  }

  public abstract void setTitle(@Nullable Integer title);

  @Nullable
  public Integer getTitle() {
    return title;
  }

  /**
   * root is the parent used for inflation, and the new view joins it only when attachToRoot is
   * true.
   */
  @NonNull
  public static Solvotra2WidgetTeamstatuslistHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetTeamstatuslistHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_widget_teamstatuslist_header, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the root itself.
   */
  @Deprecated
  @NonNull
  public static Solvotra2WidgetTeamstatuslistHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_widget_teamstatuslist_header, null, false, component);
  }

  /**
   * The view must be the root of solvotra2_widget_teamstatuslist_header. The default component
   * is used.
   */
  public static Solvotra2WidgetTeamstatuslistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2WidgetTeamstatuslistHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is a subclass of this type.
    return (Solvotra2WidgetTeamstatuslistHeaderBinding)ViewDataBinding.bind(component, view, R.layout.solvotra2_widget_teamstatuslist_header);
  }
}
