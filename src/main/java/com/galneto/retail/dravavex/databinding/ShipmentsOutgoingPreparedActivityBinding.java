/*
 * Binds the shipments_outgoing_prepared_activity layout, whose root is a FrameLayout, and exposes
 * no child views. inflate parses the layout, optionally adds it to a parent, and then hands the
 * root to bind, which wraps it.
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

public final class ShipmentsOutgoingPreparedActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsOutgoingPreparedActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingPreparedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingPreparedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself below, so the value passed to
    // bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.shipments_outgoing_prepared_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingPreparedActivityBinding bind(@NonNull View rootView) {
    // A null argument becomes NullPointerException("rootView") despite @NonNull. A root that is
    // not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShipmentsOutgoingPreparedActivityBinding((FrameLayout) rootView);
  }
}
