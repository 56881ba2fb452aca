/*
 * Declares the typed view holder for the other-sizes availability layout. It stores the container,
 * the progress bar and the list as final fields, and keeps a loading flag that only a subclass
 * setter writes. Every static inflate and bind method passes
 * R.layout.fragment_availability_other_sizes to the data binding library. The overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentAvailabilityOtherSizesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentIdentifyOtherSizesLl;

  @NonNull
  public final ProgressBar fragmentRefillLoadingProgress;

  @NonNull
  public final RecyclerView recyclerViewAvailabilityOtherSizesList;

  /**
   * Holds the value last passed to setLoading and is false until then. getLoading returns it
   * without reading any view.
   */
  protected boolean loading;

  /**
   * Receives views already found in the inflated layout and only stores them. Nothing here reads
   * or changes them.
   */
  protected FragmentAvailabilityOtherSizesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentIdentifyOtherSizesLl,
      ProgressBar fragmentRefillLoadingProgress, RecyclerView recyclerViewAvailabilityOtherSizesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentIdentifyOtherSizesLl = fragmentIdentifyOtherSizesLl;
    this.fragmentRefillLoadingProgress = fragmentRefillLoadingProgress;
    this.recyclerViewAvailabilityOtherSizesList = recyclerViewAvailabilityOtherSizesList;
  }

  /**
   * Implementations must store the value and mark it for a later binding pass. Callers should go
   * through this setter and not write the field directly.
   */
  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return this.loading;
  }

  @NonNull
  public static FragmentAvailabilityOtherSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAvailabilityOtherSizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and wraps it in its binding. With attachToRoot true, LayoutInflater adds
    // the new tree to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_sizes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAvailabilityOtherSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root stays detached and gets no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_availability_other_sizes, null, false, component);
  }

  public static FragmentAvailabilityOtherSizesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailabilityOtherSizesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast expects the library to build the binding
    // that belongs to this layout id.
    return (FragmentAvailabilityOtherSizesBinding)ViewDataBinding.bind(component, view, R.layout.fragment_availability_other_sizes);
  }
}
