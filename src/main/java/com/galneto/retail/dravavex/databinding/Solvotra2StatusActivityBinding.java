/*
 * Wraps the root of solvotra2_status_activity in a binding that exposes only that root, either by
 * inflating the layout or by wrapping a view the caller already has.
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
 * View binding for solvotra2_status_activity. The root must be a LinearLayout, and no child
 * views are exposed.
 */
public final class Solvotra2StatusActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Solvotra2StatusActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Solvotra2StatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2StatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.solvotra2_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2StatusActivityBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Solvotra2StatusActivityBinding((LinearLayout) rootView);
  }
}
