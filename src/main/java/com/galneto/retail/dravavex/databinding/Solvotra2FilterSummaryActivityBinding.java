/*
 * Wraps the solvotra2_filter_summary_activity layout, whose root must be a LinearLayout, and gives
 * access only to that root; inflate creates the views and bind wraps a root that is already
 * inflated.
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

public final class Solvotra2FilterSummaryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Solvotra2FilterSummaryActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Solvotra2FilterSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2FilterSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params from it, but the view is
    // attached by hand below; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.solvotra2_filter_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2FilterSummaryActivityBinding bind(@NonNull View rootView) {
    // An explicit check, because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Solvotra2FilterSummaryActivityBinding((LinearLayout) rootView);
  }
}
