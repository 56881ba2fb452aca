/*
 * Wraps the refill_selectsublocation_from_activity layout, a FrameLayout root with no bound
 * children. The inflate methods inflate that layout and pass its root to bind, which rejects null
 * and casts.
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

public final class RefillSelectsublocationFromActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RefillSelectsublocationFromActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillSelectsublocationFromActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillSelectsublocationFromActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation so the layout root, not the parent, comes back; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.refill_selectsublocation_from_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillSelectsublocationFromActivityBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation the check still runs, so a null root fails here with the
    // message rootView instead of yielding a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a FrameLayout.
    return new RefillSelectsublocationFromActivityBinding((FrameLayout) rootView);
  }
}
