/*
 * Wraps the LinearLayout root of the settings_licenses_activity layout without exposing any child
 * view; inflate and bind both return this wrapper.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class SettingsLicensesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsLicensesActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLicensesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving it to the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLicensesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only provides layout parameters. When
    // attachToParent is true, the view is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.settings_licenses_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLicensesActivityBinding bind(@NonNull View rootView) {
    // A null root raises a NullPointerException naming rootView. A root of any type other than
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsLicensesActivityBinding((LinearLayout) rootView);
  }
}
