/*
 * Typed handle over the shipments_outgoing_select_type_list_item layout, used for one list row. It
 * exposes the row's name text view and holds two variables, the row's ShipmentTypeModel and a
 * TypeListViewModel, whose setters a concrete subclass supplies. The static bind and inflate
 * overloads all resolve this layout id through the library and cast the result to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unused")
public abstract class ShipmentsOutgoingSelectTypeListItemBinding extends ViewDataBinding {
  /**
   * This is the row's data, null until setType is called, and getType returns it as stored.
   */
  protected ShipmentTypeModel mType;

  /**
   * Null until setViewModel is called, and getViewModel returns it as stored.
   */
  protected TypeListViewModel mViewModel;

  @NonNull
  public final TypeFacedTextView typeNameTv;

  protected ShipmentsOutgoingSelectTypeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView typeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeNameTv = typeNameTv;
  }

  public abstract void setType(@Nullable ShipmentTypeModel type);

  @Nullable
  public ShipmentTypeModel getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable TypeListViewModel viewModel);

  @Nullable
  public TypeListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, and view is expected to be the root of this item
   * layout.
   */
  public static ShipmentsOutgoingSelectTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSelectTypeListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListItemBinding)bind(component, view, R.layout.shipments_outgoing_select_type_list_item);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListItemBinding)inflateInternal(inflater, R.layout.shipments_outgoing_select_type_list_item, null, false, component);
  }

  @NonNull
  public static ShipmentsOutgoingSelectTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsOutgoingSelectTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShipmentsOutgoingSelectTypeListItemBinding)inflateInternal(inflater, R.layout.shipments_outgoing_select_type_list_item, root, attachToRoot, component);
  }
}
