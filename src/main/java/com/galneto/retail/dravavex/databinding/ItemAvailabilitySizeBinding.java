/*
 * Declares the binding for one row of the item_availability_size layout: two text views for size
 * and stock quantity, and seven bound values with abstract setters and plain getters. In the
 * subclass, notAvailable and localStock pick the stock text color, size and stockQuantity fill the
 * texts, and gtin and callback serve the row click. The static factories use that layout id and
 * fall back to DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.availability.AvailabilityOtherSizesFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemAvailabilitySizeBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView availabilityItemSizeTv;

  @NonNull
  public final TypeFacedTextView availabilityItemStockQtyTv;

  /**
   * When true, the subclass shows the stock quantity in light gray whatever localStock holds.
   */
  protected boolean mNotAvailable;

  /**
   * Passed to the callback's onOtherSizeItemClicked when the row is clicked; shown in no view.
   */
  protected String mGtin;

  /**
   * Picks blue over dark gray for the stock quantity, but only while notAvailable is false.
   */
  protected boolean mLocalStock;

  /**
   * Stored and returned by getCode; the subclass binds it to no view and triggers no rebind for
   * it.
   */
  protected String mCode;

  /**
   * Shown as text in availabilityItemStockQtyTv.
   */
  protected String mStockQuantity;

  /**
   * Read at click time; null means clicks do nothing.
   */
  protected AvailabilityOtherSizesFragment.Contract mCallback;

  /**
   * Shown as text in availabilityItemSizeTv.
   */
  protected String mSize;

  protected ItemAvailabilitySizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView availabilityItemSizeTv,
      TypeFacedTextView availabilityItemStockQtyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityItemSizeTv = availabilityItemSizeTv;
    this.availabilityItemStockQtyTv = availabilityItemStockQtyTv;
  }

  /**
   * Primitive parameter: setVariable unboxes a Boolean to call it.
   */
  public abstract void setNotAvailable(boolean notAvailable);

  public boolean getNotAvailable() {
    return mNotAvailable;
  }

  public abstract void setGtin(@Nullable String gtin);

  @Nullable
  public String getGtin() {
    return mGtin;
  }

  public abstract void setLocalStock(boolean localStock);

  public boolean getLocalStock() {
    return mLocalStock;
  }

  public abstract void setCode(@Nullable String code);

  @Nullable
  public String getCode() {
    return mCode;
  }

  public abstract void setStockQuantity(@Nullable String stockQuantity);

  @Nullable
  public String getStockQuantity() {
    return mStockQuantity;
  }

  public abstract void setCallback(@Nullable AvailabilityOtherSizesFragment.Contract callback);

  @Nullable
  public AvailabilityOtherSizesFragment.Contract getCallback() {
    return mCallback;
  }

  public abstract void setSize(@Nullable String size);

  @Nullable
  public String getSize() {
    return mSize;
  }

  @NonNull
  public static ItemAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached result: no parent and attachToRoot false.
    return ViewDataBinding.<ItemAvailabilitySizeBinding>inflateInternal(inflater, R.layout.item_availability_size, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilitySizeBinding>inflateInternal(inflater, R.layout.item_availability_size, root, attachToRoot, component);
  }

  public static ItemAvailabilitySizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailabilitySizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvailabilitySizeBinding)bind(component, view, R.layout.item_availability_size);
  }
}
