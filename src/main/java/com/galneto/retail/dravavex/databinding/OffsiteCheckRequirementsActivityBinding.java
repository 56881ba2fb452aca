/*
 * Binds the offsite_check_requirements_activity layout, whose FrameLayout root is the only view it
 * holds; no children are looked up by ID. inflate builds the tree unattached, adds it to the
 * parent when asked, and passes it to bind.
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

public final class OffsiteCheckRequirementsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OffsiteCheckRequirementsActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffsiteCheckRequirementsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteCheckRequirementsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offsite_check_requirements_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteCheckRequirementsActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only test before the cast. A root that is not
    // a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OffsiteCheckRequirementsActivityBinding((FrameLayout) rootView);
  }
}
