/*
 * Holds the root RelativeLayout of the status_activity layout and exposes it through getRoot. The
 * inflate overloads build the view tree and pass it to bind, which checks it for null and casts
 * it; no child views are kept.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

/**
 * A view binding class for the views in layout/status_activity.xml.
 */
public final class StatusActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StatusActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout's own root, which is then added to
    // the parent by hand if requested.
    View root = inflater.inflate(R.layout.status_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root view is not a RelativeLayout.
    return new StatusActivityBinding((RelativeLayout) rootView);
  }
}
