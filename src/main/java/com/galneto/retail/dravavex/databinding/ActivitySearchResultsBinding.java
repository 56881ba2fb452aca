/*
 * Declares the binding for the activity_search_results layout as an abstract ViewDataBinding:
 * twelve view fields fixed at construction, plus six variables (three strings and three booleans)
 * with abstract setters and concrete getters. Every inflate and bind overload routes through
 * ViewDataBinding's inflateInternal or static bind, using this layout's id and a component. When
 * no component is given, DataBindingUtil's default is used. The object returned is whatever that
 * data binding call produces, cast to this type. Callers set variables through the setters and
 * read them back through the getters.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search.results.ResultsListView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ActivitySearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView activitySearchResultsInfobar;

  @NonNull
  public final ResultsListView activitySearchResultsListview;

  @NonNull
  public final TypeFacedTextView activitySearchResultsListviewHeader;

  @NonNull
  public final LinearLayout activitySearchResultsMeta;

  @NonNull
  public final TypeFacedTextView activitySearchResultsMetaScannedItemsQuantity;

  @NonNull
  public final LinearLayout activitySearchResultsMetaScannedItemsQuantityLayout;

  @NonNull
  public final TypeFacedTextView activitySearchResultsMetaScannedItemsSubscript;

  @NonNull
  public final TypeFacedTextView activitySearchResultsMetaScannedItemsTotalQuantity;

  @NonNull
  public final LinearLayout activitySearchResultsMetaScannedItemsTotalQuantityLayout;

  @NonNull
  public final TypeFacedTextView activitySearchResultsMetaScannedItemsTotalSubscript;

  @NonNull
  public final TypeFacedTextView activitySearchResultsTitleview;

  @NonNull
  public final LinearLayout activitySearchscanRoot;

  /**
   * No method in this class writes these variable fields, so their values come only from subclass
   * code. Until that code writes them, the booleans read false and the strings read null, as Java
   * field defaults.
   */
  protected boolean mCountActive;

  protected String mInRangeQuantity;

  protected String mInfoBarText;

  protected boolean mIsHelperVisible;

  protected String mTotalQuantity;

  protected boolean mShouldShowInfoBar;

  /**
   * Protected, so only a subclass constructs it. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding, and the twelve views are stored in final fields that never change
   * afterwards.
   */
  protected ActivitySearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView activitySearchResultsInfobar, ResultsListView activitySearchResultsListview,
      TypeFacedTextView activitySearchResultsListviewHeader, LinearLayout activitySearchResultsMeta,
      TypeFacedTextView activitySearchResultsMetaScannedItemsQuantity,
      LinearLayout activitySearchResultsMetaScannedItemsQuantityLayout,
      TypeFacedTextView activitySearchResultsMetaScannedItemsSubscript,
      TypeFacedTextView activitySearchResultsMetaScannedItemsTotalQuantity,
      LinearLayout activitySearchResultsMetaScannedItemsTotalQuantityLayout,
      TypeFacedTextView activitySearchResultsMetaScannedItemsTotalSubscript,
      TypeFacedTextView activitySearchResultsTitleview, LinearLayout activitySearchscanRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySearchResultsInfobar = activitySearchResultsInfobar;
    this.activitySearchResultsListview = activitySearchResultsListview;
    this.activitySearchResultsListviewHeader = activitySearchResultsListviewHeader;
    this.activitySearchResultsMeta = activitySearchResultsMeta;
    this.activitySearchResultsMetaScannedItemsQuantity = activitySearchResultsMetaScannedItemsQuantity;
    this.activitySearchResultsMetaScannedItemsQuantityLayout = activitySearchResultsMetaScannedItemsQuantityLayout;
    this.activitySearchResultsMetaScannedItemsSubscript = activitySearchResultsMetaScannedItemsSubscript;
    this.activitySearchResultsMetaScannedItemsTotalQuantity = activitySearchResultsMetaScannedItemsTotalQuantity;
    this.activitySearchResultsMetaScannedItemsTotalQuantityLayout = activitySearchResultsMetaScannedItemsTotalQuantityLayout;
    this.activitySearchResultsMetaScannedItemsTotalSubscript = activitySearchResultsMetaScannedItemsTotalSubscript;
    this.activitySearchResultsTitleview = activitySearchResultsTitleview;
    this.activitySearchscanRoot = activitySearchscanRoot;
  }

  /**
   * Abstract, so what setting a variable does to the views is decided by the subclass.
   * getCountActive only reads mCountActive back.
   */
  public abstract void setCountActive(boolean countActive);

  public boolean getCountActive() {
    return this.mCountActive;
  }

  /**
   * Nullable, so passing null is allowed here and to the other string setters. The matching getter
   * may then return null.
   */
  public abstract void setInRangeQuantity(@Nullable String inRangeQuantity);

  @Nullable
  public String getInRangeQuantity() {
    return this.mInRangeQuantity;
  }

  public abstract void setInfoBarText(@Nullable String infoBarText);

  @Nullable
  public String getInfoBarText() {
    return this.mInfoBarText;
  }

  public abstract void setIsHelperVisible(boolean isHelperVisible);

  public boolean getIsHelperVisible() {
    return this.mIsHelperVisible;
  }

  public abstract void setTotalQuantity(@Nullable String totalQuantity);

  @Nullable
  public String getTotalQuantity() {
    return this.mTotalQuantity;
  }

  public abstract void setShouldShowInfoBar(boolean shouldShowInfoBar);

  public boolean getShouldShowInfoBar() {
    return this.mShouldShowInfoBar;
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes whatever default component DataBindingUtil holds, then goes to the deprecated
    // two-argument overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation but with a parent. Attaching is done by inflateInternal itself, not by a
    // separate addView step as in the ViewBinding classes above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id with the given parent and attach flag and
    // returns the data binding for it, typed here as this class.
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, null, false, component);
  }

  /**
   * Supplies DataBindingUtil's default component so callers need not pass one.
   */
  public static ActivitySearchResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, the view and this layout's id to ViewDataBinding's static bind, then
    // casts the result to this type.
    return (ActivitySearchResultsBinding)bind(component, view, R.layout.activity_search_results);
  }
}
