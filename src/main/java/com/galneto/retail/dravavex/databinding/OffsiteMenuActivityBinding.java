/*
 * Wraps the root FrameLayout of offsite_menu_activity and exposes no child views. inflate inflates
 * the layout without attaching it, adds the root to the parent when asked, and passes it to bind,
 * which checks for null and casts.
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

public final class OffsiteMenuActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OffsiteMenuActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffsiteMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's FrameLayout; attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.offsite_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteMenuActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new OffsiteMenuActivityBinding((FrameLayout) rootView);
  }
}
