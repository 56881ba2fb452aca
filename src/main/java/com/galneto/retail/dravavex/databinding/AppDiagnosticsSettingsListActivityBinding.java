/*
 * Holds the root FrameLayout of the settings-list activity layout and offers inflate and bind
 * methods that build this holder; it has no variables or rebinding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class AppDiagnosticsSettingsListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AppDiagnosticsSettingsListActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDiagnosticsSettingsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so the root stays the
    // inflated layout and not the parent.
    View root = inflater.inflate(R.layout.app_diagnostics_settings_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDiagnosticsSettingsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDiagnosticsSettingsListActivityBinding bind(@NonNull View rootView) {
    // Checks explicitly, because the annotation alone does not stop a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast expects the layout root to be a FrameLayout; any other view throws
    // ClassCastException.
    return new AppDiagnosticsSettingsListActivityBinding((FrameLayout) rootView);
  }
}
