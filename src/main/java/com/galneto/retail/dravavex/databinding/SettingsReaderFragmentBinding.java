/*
 * Abstract data-binding type for the reader settings layout. It exposes the max-power edit field
 * and its label, the toolbar title, the group description and managed-setting texts, and six
 * toggle rows as final fields. It also holds a SettingsReaderViewModel that the concrete subclass
 * stores and turns into view state. The bind and inflate overloads all resolve to ViewDataBinding
 * with the settings_reader_fragment layout, using DataBindingUtil's default component when none is
 * given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.settings.reader.SettingsReaderViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingsReaderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText activitySettingsMaxReaderPowerEt;

  @NonNull
  public final TypeFacedTextView activitySettingsMaxReaderPowerTv;

  @NonNull
  public final TypeFacedTextView activitySettingsReaderToolbar;

  @NonNull
  public final SettingWithToggleView beepSwitch;

  @NonNull
  public final SettingWithToggleView debugMode;

  @NonNull
  public final SettingWithToggleView readerDebugRegulation;

  @NonNull
  public final SettingWithToggleView rememberReader;

  @NonNull
  public final SettingWithToggleView vibrateSwitch;

  @NonNull
  public final TypeFacedTextView viewSettingsGroupDescriptionTv;

  @NonNull
  public final TypeFacedTextView viewSettingsManagedSettingTv;

  @NonNull
  public final SettingWithToggleView zebraReaderUsesZeti;

  /**
   * Protected so the subclass's setViewModel can store it before flagging a rebind.
   */
  protected SettingsReaderViewModel mViewModel;

  protected SettingsReaderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText activitySettingsMaxReaderPowerEt,
      TypeFacedTextView activitySettingsMaxReaderPowerTv,
      TypeFacedTextView activitySettingsReaderToolbar, SettingWithToggleView beepSwitch,
      SettingWithToggleView debugMode, SettingWithToggleView readerDebugRegulation,
      SettingWithToggleView rememberReader, SettingWithToggleView vibrateSwitch,
      TypeFacedTextView viewSettingsGroupDescriptionTv,
      TypeFacedTextView viewSettingsManagedSettingTv, SettingWithToggleView zebraReaderUsesZeti) {
    // The subclass passes these views in the order of its own slot indexes, so changing the
    // parameter list means changing its casts too.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySettingsMaxReaderPowerEt = activitySettingsMaxReaderPowerEt;
    this.activitySettingsMaxReaderPowerTv = activitySettingsMaxReaderPowerTv;
    this.activitySettingsReaderToolbar = activitySettingsReaderToolbar;
    this.beepSwitch = beepSwitch;
    this.debugMode = debugMode;
    this.readerDebugRegulation = readerDebugRegulation;
    this.rememberReader = rememberReader;
    this.vibrateSwitch = vibrateSwitch;
    this.viewSettingsGroupDescriptionTv = viewSettingsGroupDescriptionTv;
    this.viewSettingsManagedSettingTv = viewSettingsManagedSettingTv;
    this.zebraReaderUsesZeti = zebraReaderUsesZeti;
  }

  /**
   * In SettingsReaderFragmentBindingImpl this also marks the model bits dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable SettingsReaderViewModel viewModel);

  @Nullable
  public SettingsReaderViewModel getViewModel() {
    return mViewModel;
  }

  public static SettingsReaderFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsReaderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.settings_reader_fragment);
  }

  @NonNull
  public static SettingsReaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, so there is no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsReaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsReaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_reader_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SettingsReaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The data binding library attaches to parent when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_reader_fragment, parent, attachToParent, component);
  }
}
