/*
 * Base binding for the shipments_outgoing_view_items_fragment layout. It holds the two text views
 * and the view model reference and supplies static inflate and bind entry points. Each entry point
 * resolves DataBindingUtil's default component when none is given and hands the work to
 * ViewDataBinding, which creates the matching binding instance for the layout. Storing the view
 * model is left to the subclass through the abstract setViewModel.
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
import com.galneto.retail.dravavex.shipments.outgoing.viewitems.ViewItemsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * A view binding class for the views in layout/shipments_outgoing_view_items_fragment.xml.
 */
public abstract class ShipmentsOutgoingViewItemsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleTv;

  @NonNull
  public final TypeFacedTextView viewShipmentItemsTextview;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It is null
   * until a model is set.
   */
  protected ViewItemsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The two text
   * views come from the subclass's slot mapping.
   */
  protected ShipmentsOutgoingViewItemsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView titleTv, TypeFacedTextView viewShipmentItemsTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.viewShipmentItemsTextview = viewShipmentItemsTextview;
  }

  public abstract void setViewModel(@Nullable ViewItemsViewModel viewModel);

  @Nullable
  public ViewItemsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingViewItemsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingViewItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingViewItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, root
    // must be the parent that receives the view.
    return ViewDataBinding.<ShipmentsOutgoingViewItemsFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_view_items_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingViewItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attachment.
    return ViewDataBinding.<ShipmentsOutgoingViewItemsFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_view_items_fragment, null, false, component);
  }

  public static ShipmentsOutgoingViewItemsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingViewItemsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, because the layout id passed here
    // selects the binding type.
    return (ShipmentsOutgoingViewItemsFragmentBinding)bind(component, view, R.layout.shipments_outgoing_view_items_fragment);
  }
}
