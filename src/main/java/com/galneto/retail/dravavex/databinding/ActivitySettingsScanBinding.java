/*
 * Gives typed access to the scan settings layout's toolbar and its single toggle setting. Both
 * inflate overloads end in bind, which requires both views to be present under the root and
 * otherwise throws a NullPointerException naming the missing id.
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

public final class ActivitySettingsScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypeFacedTextView activitySettingsScanToolbar;

  @NonNull
  public final SettingWithToggleView unknownLabel;

  private ActivitySettingsScanBinding(@NonNull RelativeLayout rootView,
      @NonNull TypeFacedTextView activitySettingsScanToolbar,
      @NonNull SettingWithToggleView unknownLabel) {
    this.rootView = rootView;
    this.activitySettingsScanToolbar = activitySettingsScanToolbar;
    this.unknownLabel = unknownLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root; with attachToParent true,
    // a null parent would make addView throw.
    View root = inflater.inflate(R.layout.activity_settings_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsScanBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, so if both are missing the error names the toolbar, the first id
    // looked up.
    missingId: {
      id = R.id.activity_settings_scan_toolbar;
      TypeFacedTextView activitySettingsScanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsScanToolbar == null) {
        break missingId;
      }

      id = R.id.unknown_label;
      SettingWithToggleView unknownLabel = ViewBindings.findChildViewById(rootView, id);
      if (unknownLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout for this cast
      // to pass.
      return new ActivitySettingsScanBinding((RelativeLayout) rootView, activitySettingsScanToolbar,
          unknownLabel);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
