/*
 * Declares the typed handle for one row of the parcel template list, a single name
 * TypeFacedTextView, plus two variables: the row's LanvaRiaListItemModel and the shared
 * LanvaRiaListViewModel. The concrete subclass implements the setters, the text binding and the
 * click handling. This class stores the references and offers inflate and bind entry points. Each
 * entry point resolves to the same list item layout id and falls back to the default binding
 * component when none is given.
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
import com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListItemModel;
import com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingSelectLanvaRiaListItemBinding extends ViewDataBinding {

  @NonNull
  public final TypeFacedTextView templateNameTv;

  /**
   * The row's item, set by the subclass; it is read when binding the name text and again when the
   * row is tapped.
   */
  protected LanvaRiaListItemModel mTemplate;

  /**
   * The list's view model, which receives the row's tap; it is null until set.
   */
  protected LanvaRiaListViewModel mViewModel;

  protected ShipmentsOutgoingSelectLanvaRiaListItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TypeFacedTextView templateNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateNameTv = templateNameTv;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind, so the name text updates.
   */
  public abstract void setTemplate(@Nullable LanvaRiaListItemModel template);

  @Nullable
  public LanvaRiaListItemModel getTemplate() {
    return mTemplate;
  }

  public abstract void setViewModel(@Nullable LanvaRiaListViewModel viewModel);

  @Nullable
  public LanvaRiaListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal. The three-argument overload reaches this
    // method with the default component.
    return ViewDataBinding.<ShipmentsOutgoingSelectLanvaRiaListItemBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_parcel_template_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShipmentsOutgoingSelectLanvaRiaListItemBinding>inflateInternal(inflater, R.layout.shipments_outgoing_select_parcel_template_list_item, null, false, component);
  }

  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingSelectLanvaRiaListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout on a view that has already been inflated from it.
    return (ShipmentsOutgoingSelectLanvaRiaListItemBinding)bind(component, view, R.layout.shipments_outgoing_select_parcel_template_list_item);
  }
}
