/*
 * Wraps the inflated load count activity layout in a ViewBinding whose only member is its root
 * LinearLayout. Both inflate overloads end in bind, which rejects null and casts the root.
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

/**
 * View binding for solvotra2_load_count_activity. No child has an id, so only the root
 * LinearLayout is held.
 */
public final class Solvotra2LoadCountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Solvotra2LoadCountActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Solvotra2LoadCountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2LoadCountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only lends layout
    // parameters. The view is added below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.solvotra2_load_count_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2LoadCountActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new Solvotra2LoadCountActivityBinding((LinearLayout) rootView);
  }
}
