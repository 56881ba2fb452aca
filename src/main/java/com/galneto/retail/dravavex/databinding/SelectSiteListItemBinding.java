/*
 * Abstract binding for one row of the site list. It holds the row's model, the list view model and
 * the four views of the select_site_list_item layout. Its static inflate and bind methods pass
 * that layout id to the data binding library, and subclasses store the two variables through
 * setModel and setViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.selectsite.list.model.SelectSiteListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SelectSiteListItemBinding extends ViewDataBinding {
  /**
   * Both fields are written only by subclass setters; the getters return whatever was set last,
   * which may be null.
   */
  protected SelectSiteListItemModel mModel;

  protected SelectSiteListViewModel mViewModel;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TypeFacedTextView locationCityTv;

  @NonNull
  public final TypeFacedTextView locationNameTv;

  protected SelectSiteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevronImage, Guideline guideline, TypeFacedTextView locationCityTv,
      TypeFacedTextView locationNameTv) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImage = chevronImage;
    this.guideline = guideline;
    this.locationCityTv = locationCityTv;
    this.locationNameTv = locationNameTv;
  }

  @Nullable
  public SelectSiteListItemModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable SelectSiteListItemModel model);

  @Nullable
  public SelectSiteListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SelectSiteListViewModel viewModel);

  @NonNull
  public static SelectSiteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectSiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal creates the binding class registered for
    // select_site_list_item.
    return (SelectSiteListItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.select_site_list_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SelectSiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SelectSiteListItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.select_site_list_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static SelectSiteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSiteListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SelectSiteListItemBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.select_site_list_item);
  }
}
