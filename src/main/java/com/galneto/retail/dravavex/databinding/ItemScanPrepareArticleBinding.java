/*
 * Declares the views of a scanned-article row in the prepare list and its two bound variables, a
 * ScanListViewModel and a ScanListItemUIModel. A subclass assigns these through the abstract
 * setters. Static inflate and bind methods tie this class to R.layout.item_scan_prepare_article.
 * When no component is given, they fill in DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import app.proximity.ScanListItemUIModel;
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemScanPrepareArticleBinding extends ViewDataBinding {
  /**
   * Nine view references, assigned once by the constructor and never reassigned afterwards.
   */
  @NonNull
  public final CheckBox prepareArticleCheckedCb;

  @NonNull
  public final TypeFacedTextView prepareArticleNameTv;

  @NonNull
  public final ImageView prepareItemImageIconIv;

  @NonNull
  public final ImageView prepareItemImageIv;

  @NonNull
  public final ConstraintLayout prepareScanArticleNearbyLl;

  @NonNull
  public final ImageView prepareScanArticleNearbyRssiIv;

  @NonNull
  public final TypeFacedTextView prepareScanArticleNearbyTv;

  @NonNull
  public final TypeFacedTextView prepareScanArticleSeenTv;

  @NonNull
  public final TypeFacedTextView putOnSuggestionArticleRemarkTv;

  /**
   * Read by the getters; the abstract setters are where a subclass stores them.
   */
  protected ScanListViewModel viewModel;

  protected ScanListItemUIModel scannedItem;

  /**
   * The subclass passes _localFieldCount and the views already cast, in this parameter order; the
   * constructor only stores them.
   */
  protected ItemScanPrepareArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox prepareArticleCheckedCb,
      TypeFacedTextView prepareArticleNameTv, ImageView prepareItemImageIconIv,
      ImageView prepareItemImageIv, ConstraintLayout prepareScanArticleNearbyLl,
      ImageView prepareScanArticleNearbyRssiIv, TypeFacedTextView prepareScanArticleNearbyTv,
      TypeFacedTextView prepareScanArticleSeenTv, TypeFacedTextView putOnSuggestionArticleRemarkTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareArticleCheckedCb = prepareArticleCheckedCb;
    this.prepareArticleNameTv = prepareArticleNameTv;
    this.prepareItemImageIconIv = prepareItemImageIconIv;
    this.prepareItemImageIv = prepareItemImageIv;
    this.prepareScanArticleNearbyLl = prepareScanArticleNearbyLl;
    this.prepareScanArticleNearbyRssiIv = prepareScanArticleNearbyRssiIv;
    this.prepareScanArticleNearbyTv = prepareScanArticleNearbyTv;
    this.prepareScanArticleSeenTv = prepareScanArticleSeenTv;
    this.putOnSuggestionArticleRemarkTv = putOnSuggestionArticleRemarkTv;
  }

  /**
   * Abstract, so this class only holds the value. Storing it and scheduling the view update fall
   * to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable ScanListViewModel viewModel);

  @Nullable
  public ScanListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The same split applies here: getScannedItem returns whatever the subclass setter last stored.
   */
  public abstract void setScannedItem(@Nullable ScanListItemUIModel scannedItem);

  @Nullable
  public ScanListItemUIModel getScannedItem() {
    return scannedItem;
  }

  /**
   * Adds the inflated row to root only when attachToRoot is true. A root passed without attaching
   * still supplies the parent for layout params.
   */
  @NonNull
  public static ItemScanPrepareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScanPrepareArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept the component as Object and perform the inflation through
   * inflateInternal with this layout id.
   */
  @Deprecated
  @NonNull
  public static ItemScanPrepareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScanPrepareArticleBinding>inflateInternal(inflater, R.layout.item_scan_prepare_article, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemScanPrepareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScanPrepareArticleBinding>inflateInternal(inflater, R.layout.item_scan_prepare_article, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from item_scan_prepare_article instead of inflating a new one,
   * then casts the result to this type.
   */
  public static ItemScanPrepareArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScanPrepareArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScanPrepareArticleBinding)bind(component, view, R.layout.item_scan_prepare_article);
  }
}
