/*
 * Wraps the root FrameLayout of shipments_outgoing_select_destination_activity and exposes no
 * child views or variables. inflate always inflates without attaching and adds the root to the
 * parent itself only when asked. It then passes the root to bind, which rejects null and casts the
 * view to FrameLayout.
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

public final class ShipmentsOutgoingSelectDestinationActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsOutgoingSelectDestinationActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingSelectDestinationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingSelectDestinationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout parameters to the root, but
    // returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.shipments_outgoing_select_destination_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingSelectDestinationActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a FrameLayout.
    return new ShipmentsOutgoingSelectDestinationActivityBinding((FrameLayout) rootView);
  }
}
