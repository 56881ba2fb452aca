/*
 * View binding for the availability_menu_activity layout, exposing only its FrameLayout root.
 * inflate inflates without attaching, adds the view to parent when asked and passes it to bind,
 * which null-checks and casts it.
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

public final class AvailabilityMenuActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private AvailabilityMenuActivityBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvailabilityMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call, so the inflated view becomes the root; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.availability_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityMenuActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new AvailabilityMenuActivityBinding((FrameLayout) rootView);
  }
}
