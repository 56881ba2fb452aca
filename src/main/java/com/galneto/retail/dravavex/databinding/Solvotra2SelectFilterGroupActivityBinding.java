/*
 * Builds the binding for solvotra2_select_filter_group_activity by inflating the layout and
 * handing its LinearLayout root to bind, which every inflate path reaches.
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
 * View binding for solvotra2_select_filter_group_activity. It keeps only the root view and
 * exposes no child views.
 */
public final class Solvotra2SelectFilterGroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private Solvotra2SelectFilterGroupActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Solvotra2SelectFilterGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2SelectFilterGroupActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the inflated layout root, since an attached
    // inflate would return the parent; the parent, if given, still shapes layout params, and must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solvotra2_select_filter_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2SelectFilterGroupActivityBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException naming rootView; a root other than a LinearLayout
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Solvotra2SelectFilterGroupActivityBinding((LinearLayout) rootView);
  }
}
