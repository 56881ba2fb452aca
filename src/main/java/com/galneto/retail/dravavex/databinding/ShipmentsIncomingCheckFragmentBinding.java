/*
 * Holds the typed view references and the CheckViewModel slot for the
 * shipments_incoming_check_fragment layout, and offers static entry points that either inflate
 * that layout or attach to an already inflated root. Every inflate and bind overload funnels into
 * the component-taking versions, which hand the layout id to ViewDataBinding. The concrete
 * subclass decides how setViewModel stores the model, and getViewModel returns whatever was last
 * stored.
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
import com.galneto.retail.dravavex.shipments.incoming.check.CheckViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingCheckFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written only by the subclass's setViewModel and null until then, so getViewModel may return
   * null.
   */
  protected CheckViewModel mViewModel;

  protected ShipmentsIncomingCheckFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable CheckViewModel viewModel);

  @Nullable
  public CheckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingCheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated shipments_incoming_check_fragment layout, since the
   * lookup is keyed by that layout id and the result is cast to this type.
   */
  public static ShipmentsIncomingCheckFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_check_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is attached to no ViewGroup and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_check_fragment, null, false, component);
  }

  @Deprecated
  public static ShipmentsIncomingCheckFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsIncomingCheckFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_check_fragment);
  }
}
