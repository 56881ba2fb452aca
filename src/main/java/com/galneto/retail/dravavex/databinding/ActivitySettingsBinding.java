/*
 * Declares the typed view fields and bindable values of the settings layout, plus the static
 * inflate and bind entry points. The value setters are abstract, and the getters only return the
 * protected fields that a subclass fills in. The inflate overloads without a component pass
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with
 * R.layout.activity_settings. bind casts the result of the parent's lookup to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.OnSettingsButtonClickListener;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditText activitySettingsSelectDeviceNameEt;

  @NonNull
  public final TypeFacedTextView activitySettingsSelectDeviceNameTextTv;

  @NonNull
  public final TypeFacedTextView activitySettingsToolbar;

  /**
   * Protected so the implementing subclass can store values; the getters below return them without
   * triggering a rebind.
   */
  protected String mDeviceName;

  protected boolean mHasOtherStores;

  protected OnSettingsButtonClickListener mCallback;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText activitySettingsSelectDeviceNameEt,
      TypeFacedTextView activitySettingsSelectDeviceNameTextTv,
      TypeFacedTextView activitySettingsToolbar) {
    // The three views are set once here and do not change afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySettingsSelectDeviceNameEt = activitySettingsSelectDeviceNameEt;
    this.activitySettingsSelectDeviceNameTextTv = activitySettingsSelectDeviceNameTextTv;
    this.activitySettingsToolbar = activitySettingsToolbar;
  }

  public abstract void setDeviceName(@Nullable String deviceName);

  @Nullable
  public String getDeviceName() {
    return mDeviceName;
  }

  public abstract void setHasOtherStores(boolean hasOtherStores);

  public boolean getHasOtherStores() {
    return mHasOtherStores;
  }

  public abstract void setCallback(@Nullable OnSettingsButtonClickListener callback);

  @Nullable
  public OnSettingsButtonClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this overload ends in inflateInternal with
    // R.layout.activity_settings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the new view tree is returned without being added to any
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
  }
}
