/*
 * Wraps the FrameLayout root of the destroy_target_label_activity layout. The layout exposes no
 * child views, so binding only checks for null and casts the root. The one-argument inflate
 * delegates with no parent and no attach.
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

public final class DestroyTargetLabelActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DestroyTargetLabelActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestroyTargetLabelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestroyTargetLabelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view lets the parent supply layout
    // params while still returning the inflated root.
    View root = inflater.inflate(R.layout.destroy_target_label_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestroyTargetLabelActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new DestroyTargetLabelActivityBinding((FrameLayout) rootView);
  }
}
