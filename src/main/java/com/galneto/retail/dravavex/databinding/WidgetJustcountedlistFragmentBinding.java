/*
 * Gives typed access to the just-counted list screen layout: its empty-state overlay text view,
 * its RecyclerView and the list view model. The static inflate overloads build
 * R.layout.widget_justcountedlist_fragment, and the bind overloads wrap a view already built from
 * it. Both kinds hand off to ViewDataBinding, which returns the concrete subclass, so setViewModel
 * is only declared here. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel;

public abstract class WidgetJustcountedlistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView justCountedListNothingCountedOverlay;

  @NonNull
  public final RecyclerView justCountedListRv;

  /**
   * Holds the last value given to setViewModel; subclasses write it and getViewModel only reads
   * it, so it stays null until a view model is set.
   */
  protected JustCountedListWidgetViewModel mViewModel;

  /**
   * Subclasses pass in the views already found in the inflated tree, so the two public view fields
   * are fixed for the binding's whole life.
   */
  protected WidgetJustcountedlistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView justCountedListNothingCountedOverlay,
      RecyclerView justCountedListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justCountedListNothingCountedOverlay = justCountedListNothingCountedOverlay;
    this.justCountedListRv = justCountedListRv;
  }

  public abstract void setViewModel(@Nullable JustCountedListWidgetViewModel viewModel);

  @Nullable
  public JustCountedListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent supplies layout params; with attachToRoot false the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static WidgetJustcountedlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetJustcountedlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistFragmentBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistFragmentBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_fragment, null, false, component);
  }

  /**
   * The layout id passed on ties the result to widget_justcountedlist_fragment, so the view should
   * come from that layout.
   */
  public static WidgetJustcountedlistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetJustcountedlistFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetJustcountedlistFragmentBinding)bind(component, view, R.layout.widget_justcountedlist_fragment);
  }
}
