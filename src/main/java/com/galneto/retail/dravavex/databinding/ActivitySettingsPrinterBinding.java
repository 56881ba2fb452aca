/*
 * Holds typed references to the views of the printer settings layout, plus the static inflate and
 * bind entry points for R.layout.activity_settings_printer. It declares no bindable values or
 * setters, so callers read and write the views directly through the public final fields: switches,
 * address and port edit texts, a printer type spinner, their containers and a spacer. The inflate
 * overloads without a component fall back to DataBindingUtil's default component, and all end in
 * ViewDataBinding.inflateInternal. bind delegates to the parent's bind with this layout id and
 * casts the result.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ActivitySettingsPrinterBinding extends ViewDataBinding {
  @NonNull
  public final SettingWithToggleView activitySettingsAutomaticDiscoverySwitch;

  @NonNull
  public final SettingWithToggleView activitySettingsLockSwitch;

  @NonNull
  public final LinearLayout activitySettingsManual;

  @NonNull
  public final LinearLayout activitySettingsManualSection;

  @NonNull
  public final EditText activitySettingsPrinterIpaddress;

  @NonNull
  public final LinearLayout activitySettingsPrinterIpaddressContainer;

  @NonNull
  public final EditText activitySettingsPrinterPortnumber;

  @NonNull
  public final LinearLayout activitySettingsPrinterPortnumberContainer;

  @NonNull
  public final TypeFacedTextView activitySettingsPrinterToolbar;

  @NonNull
  public final Spinner activitySettingsPrinterType;

  @NonNull
  public final LinearLayout activitySettingsPrinterTypeContainer;

  @NonNull
  public final SettingWithToggleView activitySettingsShipmentsPrintSourceTaggedSwitch;

  @NonNull
  public final SettingWithToggleView activitySettingsShipmentsSeparator;

  @NonNull
  public final View spacer;

  /**
   * Takes the views in the order the caller passes them. Each is stored once in a final field, so
   * the references stay fixed for the binding's life.
   */
  protected ActivitySettingsPrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      SettingWithToggleView activitySettingsAutomaticDiscoverySwitch,
      SettingWithToggleView activitySettingsLockSwitch, LinearLayout activitySettingsManual,
      LinearLayout activitySettingsManualSection, EditText activitySettingsPrinterIpaddress,
      LinearLayout activitySettingsPrinterIpaddressContainer,
      EditText activitySettingsPrinterPortnumber,
      LinearLayout activitySettingsPrinterPortnumberContainer,
      TypeFacedTextView activitySettingsPrinterToolbar, Spinner activitySettingsPrinterType,
      LinearLayout activitySettingsPrinterTypeContainer,
      SettingWithToggleView activitySettingsShipmentsPrintSourceTaggedSwitch,
      SettingWithToggleView activitySettingsShipmentsSeparator, View spacer) {
    // _localFieldCount goes to the parent unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySettingsAutomaticDiscoverySwitch = activitySettingsAutomaticDiscoverySwitch;
    this.activitySettingsLockSwitch = activitySettingsLockSwitch;
    this.activitySettingsManual = activitySettingsManual;
    this.activitySettingsManualSection = activitySettingsManualSection;
    this.activitySettingsPrinterIpaddress = activitySettingsPrinterIpaddress;
    this.activitySettingsPrinterIpaddressContainer = activitySettingsPrinterIpaddressContainer;
    this.activitySettingsPrinterPortnumber = activitySettingsPrinterPortnumber;
    this.activitySettingsPrinterPortnumberContainer = activitySettingsPrinterPortnumberContainer;
    this.activitySettingsPrinterToolbar = activitySettingsPrinterToolbar;
    this.activitySettingsPrinterType = activitySettingsPrinterType;
    this.activitySettingsPrinterTypeContainer = activitySettingsPrinterTypeContainer;
    this.activitySettingsShipmentsPrintSourceTaggedSwitch = activitySettingsShipmentsPrintSourceTaggedSwitch;
    this.activitySettingsShipmentsSeparator = activitySettingsShipmentsSeparator;
    this.spacer = spacer;
  }

  @NonNull
  public static ActivitySettingsPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the new tree unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_printer, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root, as
    // LayoutInflater does.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_printer, root, attachToRoot, bindingComponent);
  }

  public static ActivitySettingsPrinterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsPrinterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of the parent's bind for this layout id is cast to this type.
    return (ActivitySettingsPrinterBinding)bind(bindingComponent, view, R.layout.activity_settings_printer);
  }
}
