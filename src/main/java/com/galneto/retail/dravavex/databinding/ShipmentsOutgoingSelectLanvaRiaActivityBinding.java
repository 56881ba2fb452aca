/*
 * Wraps the root FrameLayout of the shipments_outgoing_select_parcel_template_activity layout and
 * exposes no child views or variables. inflate inflates without attaching and adds the root to the
 * parent only when attachToParent is true. It then hands the root to bind, which throws
 * NullPointerException for null and casts the view to FrameLayout.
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

public final class ShipmentsOutgoingSelectLanvaRiaActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsOutgoingSelectLanvaRiaActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipments_outgoing_select_parcel_template_activity, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, since it is used here directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingSelectLanvaRiaActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShipmentsOutgoingSelectLanvaRiaActivityBinding((FrameLayout) rootView);
  }
}
