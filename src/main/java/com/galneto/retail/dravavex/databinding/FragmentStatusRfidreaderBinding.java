/*
 * Declares the binding for the RFID reader status layout: nine text views taken at construction
 * and eight bindable values, each with a getter here and an abstract setter a subclass must
 * supply. The static inflate and bind methods all end in ViewDataBinding calls that pass
 * R.layout.fragment_status_rfidreader. The overloads without a component pass DataBindingUtil's
 * default component. Getters only return the stored field and start no binding work.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.status.RfidReaderStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentStatusRfidreaderBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView statusDowngradeReader;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView statusSelectReader;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textCurrentRegulation;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textFirmwareVersion;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textManufacturer;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textModel;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textReader;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textSerialNumber;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView textStatus;

  // variables
  protected int mBatteryLevel;

  @Nullable
  protected String mBatteryString;

  @Nullable
  protected RfidReaderStatusFragment.Listener mListener;

  @Nullable
  protected RfidReader mReader;

  @Nullable
  protected Drawable mReaderImage;

  @Nullable
  protected String mReaderName;

  /**
   * The two booleans default to false and mBatteryLevel defaults to 0 until a subclass setter
   * writes them.
   */
  protected boolean mSelectReaderEnable;

  protected boolean mShowDowngradeFirmwareButton;

  /**
   * The subclass looks up the views and passes them in; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected FragmentStatusRfidreaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView statusDowngradeReader,
      TypeFacedTextView statusSelectReader, TypeFacedTextView textCurrentRegulation,
      TypeFacedTextView textFirmwareVersion, TypeFacedTextView textManufacturer,
      TypeFacedTextView textModel, TypeFacedTextView textReader, TypeFacedTextView textSerialNumber,
      TypeFacedTextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDowngradeReader = statusDowngradeReader;
    this.statusSelectReader = statusSelectReader;
    this.textCurrentRegulation = textCurrentRegulation;
    this.textFirmwareVersion = textFirmwareVersion;
    this.textManufacturer = textManufacturer;
    this.textModel = textModel;
    this.textReader = textReader;
    this.textSerialNumber = textSerialNumber;
    this.textStatus = textStatus;
  }

  /**
   * This class never writes mBatteryLevel itself, so getBatteryLevel returns 0 until a subclass's
   * setter changes it.
   */
  public abstract void setBatteryLevel(int BatteryLevel);

  public int getBatteryLevel() {
    return mBatteryLevel;
  }

  public abstract void setBatteryString(@Nullable String BatteryString);

  @Nullable
  public String getBatteryString() {
    return mBatteryString;
  }

  public abstract void setListener(@Nullable RfidReaderStatusFragment.Listener Listener);

  @Nullable
  public RfidReaderStatusFragment.Listener getListener() {
    return mListener;
  }

  public abstract void setReader(@Nullable RfidReader Reader);

  @Nullable
  public RfidReader getReader() {
    return mReader;
  }

  public abstract void setReaderImage(@Nullable Drawable ReaderImage);

  @Nullable
  public Drawable getReaderImage() {
    return mReaderImage;
  }

  public abstract void setReaderName(@Nullable String ReaderName);

  @Nullable
  public String getReaderName() {
    return mReaderName;
  }

  public abstract void setSelectReaderEnable(boolean SelectReaderEnable);

  public boolean getSelectReaderEnable() {
    return mSelectReaderEnable;
  }

  public abstract void setShowDowngradeFirmwareButton(boolean ShowDowngradeFirmwareButton);

  public boolean getShowDowngradeFirmwareButton() {
    return mShowDowngradeFirmwareButton;
  }

  @NonNull
  public static FragmentStatusRfidreaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusRfidreaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, no parent layout params are applied, and the caller
    // must add the returned root view itself.
    return ViewDataBinding.<FragmentStatusRfidreaderBinding>inflateInternal(inflater, R.layout.fragment_status_rfidreader, null, false, component);
  }

  @NonNull
  public static FragmentStatusRfidreaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusRfidreaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and the binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<FragmentStatusRfidreaderBinding>inflateInternal(inflater, R.layout.fragment_status_rfidreader, root, attachToRoot, component);
  }

  public static FragmentStatusRfidreaderBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be inflated from this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusRfidreaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating one, and passes the layout id so the result is
    // this binding type.
    return ViewDataBinding.<FragmentStatusRfidreaderBinding>bind(component, view, R.layout.fragment_status_rfidreader);
  }
}
