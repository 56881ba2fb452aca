/*
 * Wraps the move_scan_activity layout, a FrameLayout root with no child views bound. inflate
 * creates the view detached and adds it to parent only when asked; bind checks for null before the
 * cast.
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

public final class MoveScanActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MoveScanActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding wraps the inflated view, not the parent; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.move_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveScanActivityBinding bind(@NonNull View rootView) {
    // A run-time guard, since @NonNull alone enforces nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoveScanActivityBinding((FrameLayout) rootView);
  }
}
