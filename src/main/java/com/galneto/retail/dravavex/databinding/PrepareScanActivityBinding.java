/*
 * View-binding holder for the scan activity layout, whose root is a FrameLayout with no child
 * views referenced; inflate creates the layout and bind wraps an existing root.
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

public final class PrepareScanActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrepareScanActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the root is added afterwards only when attachToParent is set, so
    // bind gets the inflated FrameLayout itself.
    View root = inflater.inflate(R.layout.prepare_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareScanActivityBinding bind(@NonNull View rootView) {
    // The only check, since this layout has no child views to look up; the cast below assumes the
    // root is a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrepareScanActivityBinding((FrameLayout) rootView);
  }
}
