/*
 * Declares the typed binding for the destination list row: two text views for title and subtitle,
 * plus the view model and destination item that the subclass setters store in the protected
 * fields. Each inflate and bind overload without a component passes DataBindingUtil's default
 * component to its deprecated counterpart. That counterpart ties the call to
 * R.layout.item_destination_list.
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
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListItemModel;
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemDestinationListBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView locationSubtitleTv;

  @NonNull
  public final TypeFacedTextView locationTitleTv;

  /**
   * Used by the subclass's click handling; the subclass setter assigns it and the getter only
   * reads it.
   */
  protected DestinationListViewModel mViewModel;

  /**
   * Supplies the store name and location shown in the two text views.
   */
  protected DestinationListItemModel mDestination;

  protected ItemDestinationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView locationSubtitleTv, TypeFacedTextView locationTitleTv) {
    // The views arrive already found, so these final fields are set once here and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationSubtitleTv = locationSubtitleTv;
    this.locationTitleTv = locationTitleTv;
  }

  public abstract void setViewModel(@Nullable DestinationListViewModel viewModel);

  public abstract void setDestination(@Nullable DestinationListItemModel destination);

  @Nullable
  public DestinationListViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public DestinationListItemModel getDestination() {
    return mDestination;
  }

  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDestinationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and attaches it to root only when attachToRoot is
    // true, then returns the row's binding.
    return ViewDataBinding.<ItemDestinationListBinding>inflateInternal(inflater, R.layout.item_destination_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is inflated detached, so the caller must add it to a view group
    // itself.
    return ViewDataBinding.<ItemDestinationListBinding>inflateInternal(inflater, R.layout.item_destination_list, null, false, component);
  }

  @Deprecated
  public static ItemDestinationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that is already inflated; the cast assumes the view came from
    // item_destination_list.
    return (ItemDestinationListBinding)bind(component, view, R.layout.item_destination_list);
  }
}
