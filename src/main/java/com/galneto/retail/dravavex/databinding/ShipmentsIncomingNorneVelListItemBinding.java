/*
 * Declares the typed view fields and variables for a selectable shipment list row, and leaves the
 * setters abstract for a subclass that writes the views. Each static inflate overload ends in
 * inflateInternal with one layout resource, and the short forms fill in the default binding
 * component. bind wraps a view that is already inflated. Callers inflate or bind first, then call
 * setListItemModel and setViewModel to supply data.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingNorneVelListItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView bottomSeparator1Tv;

  @NonNull
  public final TypeFacedTextView bottomSeparator2Tv;

  @NonNull
  public final TypeFacedTextView boxCodeTv;

  @NonNull
  public final TypeFacedTextView dateTv;

  @NonNull
  public final TypeFacedTextView itemCountTv;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final TypeFacedTextView shipmentExternalRefTv;

  @NonNull
  public final TypeFacedTextView shipmentIdTv;

  @NonNull
  public final TypeFacedTextView sourceTv;

  @NonNull
  public final TypeFacedTextView topSeparatorTv;

  @NonNull
  public final TypeFacedTextView unexpectedLabel;

  /**
   * Row data for this binding: read through getListItemModel and written by the subclass's
   * setListItemModel.
   */
  protected ListItemModel mListItemModel;

  /**
   * View model held for the row, set through setViewModel.
   */
  protected NorneVelListViewModel mViewModel;

  /**
   * The subclass passes each view already cast from the slot it found in the layout.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ShipmentsIncomingNorneVelListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView bottomSeparator1Tv,
      TypeFacedTextView bottomSeparator2Tv, TypeFacedTextView boxCodeTv, TypeFacedTextView dateTv,
      TypeFacedTextView itemCountTv, CheckBox selectedCheckbox,
      TypeFacedTextView shipmentExternalRefTv, TypeFacedTextView shipmentIdTv,
      TypeFacedTextView sourceTv, TypeFacedTextView topSeparatorTv,
      TypeFacedTextView unexpectedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator1Tv = bottomSeparator1Tv;
    this.bottomSeparator2Tv = bottomSeparator2Tv;
    this.boxCodeTv = boxCodeTv;
    this.dateTv = dateTv;
    this.itemCountTv = itemCountTv;
    this.selectedCheckbox = selectedCheckbox;
    this.shipmentExternalRefTv = shipmentExternalRefTv;
    this.shipmentIdTv = shipmentIdTv;
    this.sourceTv = sourceTv;
    this.topSeparatorTv = topSeparatorTv;
    this.unexpectedLabel = unexpectedLabel;
  }

  @Nullable
  public ListItemModel getListItemModel() {
    return mListItemModel;
  }

  @Nullable
  public NorneVelListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In the implementation shown here, storing the model sets a dirty bit and requests a rebind, so
   * the views change on the next bind pass, not at once.
   */
  public abstract void setListItemModel(@Nullable ListItemModel listItemModel);

  public abstract void setViewModel(@Nullable NorneVelListViewModel viewModel);

  @NonNull
  public static ShipmentsIncomingNorneVelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When a root is given with attachToRoot false, the parent still supplies layout params to the
    // inflated row without the row being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingNorneVelListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShipmentsIncomingNorneVelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Every overload uses the fixed layout resource shipments_incoming_select_notices_list_item.
    return ViewDataBinding.<ShipmentsIncomingNorneVelListItemBinding>inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_item, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingNorneVelListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShipmentsIncomingNorneVelListItemBinding>inflateInternal(inflater, R.layout.shipments_incoming_select_notices_list_item, root, attachToRoot, bindingComponent);
  }

  public static ShipmentsIncomingNorneVelListItemBinding bind(@NonNull View view) {
    // Wraps a row view that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsIncomingNorneVelListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base bind method which binding class to build for the view.
    return (ShipmentsIncomingNorneVelListItemBinding)bind(bindingComponent, view, R.layout.shipments_incoming_select_notices_list_item);
  }
}
