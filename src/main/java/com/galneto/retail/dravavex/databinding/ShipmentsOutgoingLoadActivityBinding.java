/*
 * Holds the root LinearLayout of the outgoing load activity layout. It can inflate that layout or
 * wrap a view that already exists, and it looks up no child views.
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

public final class ShipmentsOutgoingLoadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShipmentsOutgoingLoadActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingLoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards; passing
    // attachToParent as true with a null parent throws NullPointerException here.
    View root = inflater.inflate(R.layout.shipments_outgoing_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingLoadActivityBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails at once with a named exception rather than later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ShipmentsOutgoingLoadActivityBinding((LinearLayout) rootView);
  }
}
