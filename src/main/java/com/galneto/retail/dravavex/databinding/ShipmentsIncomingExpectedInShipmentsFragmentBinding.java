/*
 * Declares the view handles and the view-model slot for the expected-in-shipments fragment layout.
 * The subclass implements setViewModel and does the actual binding. Every static inflate and bind
 * overload routes to ViewDataBinding with the same layout id. The overloads without a component
 * argument supply DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingExpectedInShipmentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView articleName;

  @NonNull
  public final TypeFacedTextView expectedLabel;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Holds the model last given to setViewModel, and getViewModel returns it unchanged. It is null
   * until a model is set.
   */
  protected ExpectedInShipmentsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass will register.
   * The three views are stored exactly as passed in.
   */
  protected ShipmentsIncomingExpectedInShipmentsFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TypeFacedTextView articleName,
      TypeFacedTextView expectedLabel, TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleName = articleName;
    this.expectedLabel = expectedLabel;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable ExpectedInShipmentsViewModel viewModel);

  @Nullable
  public ExpectedInShipmentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is what lets the base class create the matching binding subclass. attachToRoot
    // is passed straight through to the inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipments_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipments_fragment, null, false, component);
  }

  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingExpectedInShipmentsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, relying on the layout id to select a binding of this class.
    return (ShipmentsIncomingExpectedInShipmentsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_expected_in_shipments_fragment);
  }
}
