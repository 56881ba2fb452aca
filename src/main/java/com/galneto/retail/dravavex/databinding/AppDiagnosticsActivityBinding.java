/*
 * Wraps the diagnostics activity layout, whose root is a NestedScrollView and which exposes no
 * child views. inflate creates the layout unattached and optionally adds it to the parent; bind
 * only null-checks and casts the root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class AppDiagnosticsActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private AppDiagnosticsActivityBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDiagnosticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDiagnosticsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_diagnostics_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDiagnosticsActivityBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is rejected explicitly with a NullPointerException
    // carrying the parameter name; a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppDiagnosticsActivityBinding((NestedScrollView) rootView);
  }
}
