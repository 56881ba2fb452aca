/*
 * Declares the scanned item row's views and its two variables, an item and a list view model, with
 * inflate and bind factories tied to widget_scanlist_scanned_item_row. The subclass implements the
 * two setters and does the binding. The static methods below fall back to the default
 * DataBindingComponent when no component is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.overview.models.ScanListViewModel;
import app.overview.models.ScannedItem;

public abstract class WidgetScanlistScannedItemRowBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setItem. The subclass reads it both when binding the texts and
   * when a click fires.
   */
  protected ScannedItem mItem;

  /**
   * Holds the last value passed to setViewModel. The subclass reads it only when a click fires.
   */
  protected ScanListViewModel mViewModel;

  @NonNull
  public final TypeFacedTextView articleCode;

  @NonNull
  public final AppCompatImageView articleImage;

  @NonNull
  public final AppCompatImageView articleImageDetails;

  @NonNull
  public final TypeFacedTextView articleName;

  @NonNull
  public final TypeFacedTextView articleSizeColor;

  @NonNull
  public final TypeFacedTextView itemScanListCount;

  @NonNull
  public final AppCompatImageView removeButton;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is the number of
   * observed fields, which is 0 for this row.
   */
  protected WidgetScanlistScannedItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView articleCode, AppCompatImageView articleImage,
      AppCompatImageView articleImageDetails, TypeFacedTextView articleName,
      TypeFacedTextView articleSizeColor, TypeFacedTextView itemScanListCount,
      AppCompatImageView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleCode = articleCode;
    this.articleImage = articleImage;
    this.articleImageDetails = articleImageDetails;
    this.articleName = articleName;
    this.articleSizeColor = articleSizeColor;
    this.itemScanListCount = itemScanListCount;
    this.removeButton = removeButton;
  }

  /**
   * Implementations store the item and request a rebind of the row texts.
   */
  public abstract void setItem(@Nullable ScannedItem scannedItem);

  @Nullable
  public ScannedItem getItem() {
    return mItem;
  }

  /**
   * Implementations store the view model, which drives no view directly.
   */
  public abstract void setViewModel(@Nullable ScanListViewModel viewModel);

  @Nullable
  public ScanListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shorthand using the default component for the deprecated overload with the same arguments.
   */
  @NonNull
  public static WidgetScanlistScannedItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static WidgetScanlistScannedItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a row view that is already inflated instead of inflating a new one.
   */
  public static WidgetScanlistScannedItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetScanlistScannedItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the inflated row, typed as this class.
    return ViewDataBinding.<WidgetScanlistScannedItemRowBinding>inflateInternal(inflater, R.layout.widget_scanlist_scanned_item_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetScanlistScannedItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetScanlistScannedItemRowBinding>inflateInternal(inflater, R.layout.widget_scanlist_scanned_item_row, null, false, component);
  }

  @Deprecated
  public static WidgetScanlistScannedItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this row layout.
    return (WidgetScanlistScannedItemRowBinding)bind(component, view, R.layout.widget_scanlist_scanned_item_row);
  }
}
