/*
 * Provides the view binding for solvotra2_select_filter_option_activity: the inflate overloads
 * inflate the layout and pass its root to bind, which wraps it as a LinearLayout.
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
 * View binding for solvotra2_select_filter_option_activity. It holds only the root view and
 * exposes no child views.
 */
public final class Solvotra2SelectFilterOptionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private Solvotra2SelectFilterOptionActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Solvotra2SelectFilterOptionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2SelectFilterOptionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root is the layout root itself rather than the parent an
    // attached inflate returns; addView then attaches it when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.solvotra2_select_filter_option_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2SelectFilterOptionActivityBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException carrying the text rootView; any root other than a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Solvotra2SelectFilterOptionActivityBinding((LinearLayout) rootView);
  }
}
