/*
 * Holds typed references to the views of the RFID settings layout: a toolbar text view and three
 * toggle settings. inflate creates the layout and passes its root to bind. bind looks up every
 * required child by id in turn and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ActivitySettingsRfidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypeFacedTextView activitySettingsRfidToolbar;

  @NonNull
  public final SettingWithToggleView ignoreHardTagsWithPrefix;

  @NonNull
  public final SettingWithToggleView searchWithSelect;

  @NonNull
  public final SettingWithToggleView volume;

  private ActivitySettingsRfidBinding(@NonNull RelativeLayout rootView,
      @NonNull TypeFacedTextView activitySettingsRfidToolbar,
      @NonNull SettingWithToggleView ignoreHardTagsWithPrefix,
      @NonNull SettingWithToggleView searchWithSelect, @NonNull SettingWithToggleView volume) {
    this.rootView = rootView;
    this.activitySettingsRfidToolbar = activitySettingsRfidToolbar;
    this.ignoreHardTagsWithPrefix = ignoreHardTagsWithPrefix;
    this.searchWithSelect = searchWithSelect;
    this.volume = volume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsRfidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs; attaching is then done by hand. With attachToParent true
    // the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_settings_rfid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsRfidBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first missing view. id still holds that view's id when
    // the code after the block runs, so the message names exactly that view; for example, it names
    // the volume toggle if only that toggle is absent.
    missingId: {
      id = R.id.activity_settings_rfid_toolbar;
      TypeFacedTextView activitySettingsRfidToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsRfidToolbar == null) {
        break missingId;
      }

      id = R.id.ignore_hard_tags_with_prefix;
      SettingWithToggleView ignoreHardTagsWithPrefix = ViewBindings.findChildViewById(rootView, id);
      if (ignoreHardTagsWithPrefix == null) {
        break missingId;
      }

      id = R.id.search_with_select;
      SettingWithToggleView searchWithSelect = ViewBindings.findChildViewById(rootView, id);
      if (searchWithSelect == null) {
        break missingId;
      }

      id = R.id.volume;
      SettingWithToggleView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivitySettingsRfidBinding((RelativeLayout) rootView,
          activitySettingsRfidToolbar, ignoreHardTagsWithPrefix, searchWithSelect, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
