/*
 * Wraps the root LinearLayout of the select-quantities activity layout, created either through
 * inflate or from an existing view through bind, with no child views exposed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class PrintSelectQuantitiesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrintSelectQuantitiesActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSelectQuantitiesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSelectQuantitiesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView happens afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.print_select_quantities_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSelectQuantitiesActivityBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming rootView. A root that is not a LinearLayout
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintSelectQuantitiesActivityBinding((LinearLayout) rootView);
  }
}
