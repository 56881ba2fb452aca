/*
 * Declares the typed view holder for the this-store availability layout: a container, a progress
 * bar and a list. Each view is found at inflation and stored in a final field. A loading flag is
 * kept here and written only through the abstract setLoading, whose implementation also handles
 * the view updates. Every inflate and bind overload passes
 * R.layout.fragment_availability_this_store to the data binding library, and those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;

public abstract class FragmentAvailabilityThisStoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentAvailabilityThisStoreLl;

  @NonNull
  public final ProgressBar fragmentRefillLoadingProgress;

  @NonNull
  public final RecyclerView recyclerViewAvailabilityList;

  /**
   * Holds the last loading value and is false until setLoading runs. getLoading returns it without
   * reading any view.
   */
  protected boolean loading;

  /**
   * The views come from the inflated layout, and this constructor only stores them.
   */
  protected FragmentAvailabilityThisStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentAvailabilityThisStoreLl,
      ProgressBar fragmentRefillLoadingProgress, RecyclerView recyclerViewAvailabilityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAvailabilityThisStoreLl = fragmentAvailabilityThisStoreLl;
    this.fragmentRefillLoadingProgress = fragmentRefillLoadingProgress;
    this.recyclerViewAvailabilityList = recyclerViewAvailabilityList;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return this.loading;
  }

  @NonNull
  public static FragmentAvailabilityThisStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAvailabilityThisStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityThisStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout. With attachToRoot true, the new tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_this_store, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityThisStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_this_store, null, false, component);
  }

  public static FragmentAvailabilityThisStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailabilityThisStoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated root of this layout. The cast expects the library to return the
    // binding for this layout id.
    return (FragmentAvailabilityThisStoreBinding)ViewDataBinding.bind(component, view, R.layout.fragment_availability_this_store);
  }
}
