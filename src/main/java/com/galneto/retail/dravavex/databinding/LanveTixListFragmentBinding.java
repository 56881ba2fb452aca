/*
 * Declares the two views of the tutorial overview list fragment layout, a RecyclerView for the
 * items and a text view, with no bound variables. Both are assigned once in the constructor from
 * the array the subclass builds. Each inflate and bind overload reaches the data binding library
 * with R.layout.tutorial_overview_list_fragment. The non-deprecated overloads supply
 * DataBindingUtil's default component.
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

public abstract class LanveTixListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tutorialItems;

  @NonNull
  public final TypeFacedTextView tutorialSubscript;

  protected LanveTixListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView tutorialItems, TypeFacedTextView tutorialSubscript) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialItems = tutorialItems;
    this.tutorialSubscript = tutorialSubscript;
  }

  @NonNull
  public static LanveTixListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanveTixListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanveTixListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_overview_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanveTixListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_overview_list_fragment, null, false, component);
  }

  public static LanveTixListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanveTixListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to belong to the tutorial overview list fragment layout.
    return (LanveTixListFragmentBinding)bind(component, view, R.layout.tutorial_overview_list_fragment);
  }
}
