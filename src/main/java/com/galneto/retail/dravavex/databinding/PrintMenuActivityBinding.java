/*
 * Wraps the print menu activity layout, whose root is a FrameLayout, with no child view
 * references; inflate creates the view and bind wraps one that already exists.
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

public final class PrintMenuActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrintMenuActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView attaches the view when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.print_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintMenuActivityBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly; a root of any other type fails the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintMenuActivityBinding((FrameLayout) rootView);
  }
}
