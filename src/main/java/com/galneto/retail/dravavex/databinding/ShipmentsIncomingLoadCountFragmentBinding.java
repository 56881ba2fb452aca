/*
 * Declares the data-binding type for the load-count fragment layout. It exposes a title text view
 * and a FrameLayout named finishWidgetPlaceholder, plus a nullable view model slot. Every inflate
 * and bind overload passes the same layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this type. The overloads that take a component are
 * marked deprecated, and the others delegate to them with the default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.loadcount.LoadCountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingLoadCountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout finishWidgetPlaceholder;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set.
   */
  protected LoadCountViewModel mViewModel;

  protected ShipmentsIncomingLoadCountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout finishWidgetPlaceholder, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishWidgetPlaceholder = finishWidgetPlaceholder;
    this.titleTv = titleTv;
  }

  /**
   * In the subclass this only stores the model. No view in the layout reads it.
   */
  public abstract void setViewModel(@Nullable LoadCountViewModel viewModel);

  @Nullable
  public LoadCountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingLoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingLoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; the cast depends on the layout
    // id resolving to a subclass of this type.
    return (ShipmentsIncomingLoadCountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_load_count_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShipmentsIncomingLoadCountFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingLoadCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root and container layout
    // params are not applied.
    return (ShipmentsIncomingLoadCountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_load_count_fragment, null, false, component);
  }

  public static ShipmentsIncomingLoadCountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingLoadCountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree of this layout that already exists rather than inflating a new one.
    return (ShipmentsIncomingLoadCountFragmentBinding) ViewDataBinding.bind(component, view, R.layout.shipments_incoming_load_count_fragment);
  }
}
