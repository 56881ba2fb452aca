/*
 * Declares the view references and the ListItemModel slot for one row of the expected-in-shipment
 * list layout, which has seven text views. Static inflate and bind methods tie a view tree to this
 * type. The short forms fill in the default binding component, and the deprecated forms pass the
 * layout id to ViewDataBinding. setListItemModel is left to a subclass, and getListItemModel
 * returns whatever that subclass stored.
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
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingExpectedInShipmentListItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView bottomSeparator1Tv;

  @NonNull
  public final TypeFacedTextView bottomSeparator2Tv;

  @NonNull
  public final TypeFacedTextView dateTv;

  @NonNull
  public final TypeFacedTextView itemCountTv;

  @NonNull
  public final TypeFacedTextView shipmentExternalRefTv;

  @NonNull
  public final TypeFacedTextView shipmentIdTv;

  @NonNull
  public final TypeFacedTextView sourceTv;

  /**
   * Null until a subclass's setListItemModel stores a model; getListItemModel returns it
   * unchanged.
   */
  protected ListItemModel mListItemModel;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass its
   * views in that same order. All of them share one type, so a swap would still compile but bind
   * the wrong view.
   */
  protected ShipmentsIncomingExpectedInShipmentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView bottomSeparator1Tv,
      TypeFacedTextView bottomSeparator2Tv, TypeFacedTextView dateTv, TypeFacedTextView itemCountTv,
      TypeFacedTextView shipmentExternalRefTv, TypeFacedTextView shipmentIdTv,
      TypeFacedTextView sourceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator1Tv = bottomSeparator1Tv;
    this.bottomSeparator2Tv = bottomSeparator2Tv;
    this.dateTv = dateTv;
    this.itemCountTv = itemCountTv;
    this.shipmentExternalRefTv = shipmentExternalRefTv;
    this.shipmentIdTv = shipmentIdTv;
    this.sourceTv = sourceTv;
  }

  public abstract void setListItemModel(@Nullable ListItemModel listItemModel);

  @Nullable
  public ListItemModel getListItemModel() {
    return mListItemModel;
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned row stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this list item layout, since the binding is resolved by that
   * layout id and cast to this type.
   */
  public static ShipmentsIncomingExpectedInShipmentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingExpectedInShipmentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipment_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingExpectedInShipmentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: no parent layout params are applied, and the caller must add the
    // row to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_expected_in_shipment_list_item, null, false, component);
  }

  @Deprecated
  public static ShipmentsIncomingExpectedInShipmentListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsIncomingExpectedInShipmentListItemBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_expected_in_shipment_list_item);
  }
}
