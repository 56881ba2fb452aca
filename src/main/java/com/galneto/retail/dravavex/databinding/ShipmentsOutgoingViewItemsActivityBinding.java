/*
 * Holds the root FrameLayout of the shipments_outgoing_view_items_activity layout and exposes it
 * through getRoot. The inflate overloads build the view tree and pass it to bind, which checks it
 * for null and casts it; no child views are kept.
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

/**
 * A view binding class for the views in layout/shipments_outgoing_view_items_activity.xml.
 */
public final class ShipmentsOutgoingViewItemsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsOutgoingViewItemsActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingViewItemsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingViewItemsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind always receives the FrameLayout.
    View root = inflater.inflate(R.layout.shipments_outgoing_view_items_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingViewItemsActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root view is not a FrameLayout.
    return new ShipmentsOutgoingViewItemsActivityBinding((FrameLayout) rootView);
  }
}
