/*
 * Wraps the refill_selectsublocation_to_activity layout, a FrameLayout root with no bound
 * children. Both inflate methods inflate it and pass the root to bind, which rejects null and
 * casts.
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

public final class RefillSelectsublocationToActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RefillSelectsublocationToActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillSelectsublocationToActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillSelectsublocationToActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; parent then only shapes layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.refill_selectsublocation_to_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillSelectsublocationToActivityBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, rather than producing a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a FrameLayout.
    return new RefillSelectsublocationToActivityBinding((FrameLayout) rootView);
  }
}
