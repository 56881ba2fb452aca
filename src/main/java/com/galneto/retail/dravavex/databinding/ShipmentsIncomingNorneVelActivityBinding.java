/*
 * Wraps the layout shipments_incoming_select_notices_activity in a view binding whose only view
 * reference is its FrameLayout root, with factories that inflate it or wrap an existing view.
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

public final class ShipmentsIncomingNorneVelActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsIncomingNorneVelActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsIncomingNorneVelActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsIncomingNorneVelActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shipments_incoming_select_notices_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsIncomingNorneVelActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is not a FrameLayout.
    return new ShipmentsIncomingNorneVelActivityBinding((FrameLayout) rootView);
  }
}
