/*
 * Gives typed access to the title text view of offsite_load_fragment and holds the LoadViewModel
 * it shows. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, so callers receive the concrete subclass for this layout. Overloads without a
 * component use DataBindingUtil's default component. The view model is set afterwards through the
 * abstract setViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.offsite.load.LoadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OffsiteLoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Set only through the subclass's setViewModel, so it is null until then.
   */
  protected LoadViewModel viewModel;

  /**
   * The implementation passes zero observable fields, because the title is read through a plain
   * getter.
   */
  protected OffsiteLoadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable LoadViewModel viewModel);

  @Nullable
  public LoadViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OffsiteLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root stays detached for the caller to place.
    return ViewDataBinding.<OffsiteLoadFragmentBinding>inflateInternal(inflater, R.layout.offsite_load_fragment, null, false, component);
  }

  @NonNull
  public static OffsiteLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OffsiteLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffsiteLoadFragmentBinding>inflateInternal(inflater, R.layout.offsite_load_fragment, root, attachToRoot, component);
  }

  public static OffsiteLoadFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffsiteLoadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OffsiteLoadFragmentBinding)bind(component, view, R.layout.offsite_load_fragment);
  }
}
