/*
 * Defines the typed handle for a settings row with a toggle: four public view fields, one of them
 * a SwitchCompat, and seven bindable values held in protected fields. Those values are two border
 * flags, checked, managed, description, option and title. The setters are abstract, so how a value
 * reaches the views is left to a subclass, while the getters only read the fields. Static inflate
 * and bind overloads load view_setting_with_toggle through ViewDataBinding, use the default
 * binding component unless one is passed, and cast the result to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ViewSettingWithToggleBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView viewSettingsGroupDescriptionTv;

  @NonNull
  public final TypeFacedTextView viewSettingsManagedSettingTv;

  @NonNull
  public final TypeFacedTextView viewSettingsOptionNameTv;

  @NonNull
  public final SwitchCompat viewSettingsToggleSwitch;

  /**
   * None of these fields is assigned in this class, so the booleans read false and the strings
   * read null until a subclass setter stores a value.
   */
  protected boolean borderbottom;

  protected boolean bordertop;

  protected boolean checked;

  protected String description;

  protected boolean managed;

  protected String option;

  protected String title;

  /**
   * The four views are taken as given and kept final, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected ViewSettingWithToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView viewSettingsGroupDescriptionTv,
      TypeFacedTextView viewSettingsManagedSettingTv, TypeFacedTextView viewSettingsOptionNameTv,
      SwitchCompat viewSettingsToggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSettingsGroupDescriptionTv = viewSettingsGroupDescriptionTv;
    this.viewSettingsManagedSettingTv = viewSettingsManagedSettingTv;
    this.viewSettingsOptionNameTv = viewSettingsOptionNameTv;
    this.viewSettingsToggleSwitch = viewSettingsToggleSwitch;
  }

  /**
   * The boolean setters take primitives and so cannot receive null, while the string setters
   * accept null.
   */
  public abstract void setBorderbottom(boolean borderbottom);

  public boolean getBorderbottom() {
    return borderbottom;
  }

  public abstract void setBordertop(boolean bordertop);

  public boolean getBordertop() {
    return bordertop;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return checked;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return description;
  }

  public abstract void setManaged(boolean managed);

  public boolean getManaged() {
    return managed;
  }

  public abstract void setOption(@Nullable String option);

  @Nullable
  public String getOption() {
    return option;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static ViewSettingWithToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSettingWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in this call or the one below, and the two differ only in whether a
    // parent and an attach flag are supplied.
    return ViewDataBinding.<ViewSettingWithToggleBinding>inflateInternal(inflater, R.layout.view_setting_with_toggle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSettingWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSettingWithToggleBinding>inflateInternal(inflater, R.layout.view_setting_with_toggle, null, false, component);
  }

  public static ViewSettingWithToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingWithToggleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSettingWithToggleBinding)bind(component, view, R.layout.view_setting_with_toggle);
  }
}
