/*
 * Wraps the root FrameLayout of the shipments_incoming_select_sub_location_activity layout, with
 * no child views exposed. inflate builds the view, and bind only checks it and casts it.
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

public final class ShipmentsIncomingSelectSubLocationActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsIncomingSelectSubLocationActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsIncomingSelectSubLocationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsIncomingSelectSubLocationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately below. Because
    // of this, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shipments_incoming_select_sub_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsIncomingSelectSubLocationActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A root that is not a FrameLayout fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShipmentsIncomingSelectSubLocationActivityBinding((FrameLayout) rootView);
  }
}
