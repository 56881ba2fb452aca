/*
 * View binding for the incoming shipment check activity layout; its root is a FrameLayout and no
 * child views are exposed. inflate never lets the inflater attach and adds the root to the parent
 * itself when attachToParent is true. Both inflate paths end in bind, which wraps the root after a
 * null check.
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

public final class ShipmentsIncomingCheckActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsIncomingCheckActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsIncomingCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsIncomingCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipments_incoming_check_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsIncomingCheckActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ShipmentsIncomingCheckActivityBinding((FrameLayout) rootView);
  }
}
