/*
 * Defines the typed handle for a settings row with a title, a description, an option label and a
 * clickable button text. The four views are public finals from the constructor, while the five
 * bindable values live in protected fields that subclasses write from their abstract setters; the
 * getters only read those fields. Static inflate and bind overloads load the
 * view_setting_with_button layout through ViewDataBinding, fall back to the default binding
 * component, and cast the result to this type.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ViewSettingWithButtonBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView viewSettingWithButtonDescription;

  @NonNull
  public final TypeFacedTextView viewSettingWithButtonOption;

  @NonNull
  public final TypeFacedTextView viewSettingWithButtonText;

  @NonNull
  public final TypeFacedTextView viewSettingWithButtonTitle;

  /**
   * Nothing in this class assigns these fields, so each getter returns null until a subclass
   * setter stores a value.
   */
  protected String buttonText;

  protected String description;

  protected View.OnClickListener listener;

  protected String option;

  protected String title;

  protected ViewSettingWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView viewSettingWithButtonDescription,
      TypeFacedTextView viewSettingWithButtonOption, TypeFacedTextView viewSettingWithButtonText,
      TypeFacedTextView viewSettingWithButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSettingWithButtonDescription = viewSettingWithButtonDescription;
    this.viewSettingWithButtonOption = viewSettingWithButtonOption;
    this.viewSettingWithButtonText = viewSettingWithButtonText;
    this.viewSettingWithButtonTitle = viewSettingWithButtonTitle;
  }

  /**
   * The setters are abstract, so storing a value and updating the views are both left to the
   * subclass; nothing in this class reacts when a protected field changes.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return buttonText;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return description;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return listener;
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
  public static ViewSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two deprecated overloads take an explicit binding component, and the non-deprecated ones
   * reach them by passing DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ViewSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSettingWithButtonBinding>inflateInternal(inflater, R.layout.view_setting_with_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSettingWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSettingWithButtonBinding>inflateInternal(inflater, R.layout.view_setting_with_button, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, using the
   * default binding component.
   */
  public static ViewSettingWithButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingWithButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSettingWithButtonBinding)bind(component, view, R.layout.view_setting_with_button);
  }
}
