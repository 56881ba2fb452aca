/*
 * View binding for the pickups_scan_activity layout, whose root is itself the
 * FragmentContainerView. bind therefore needs no id lookup and exposes the same object as both
 * getRoot() and pickupsScan.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class PickupsScanActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView pickupsScan;

  private PickupsScanActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView pickupsScan) {
    this.rootView = rootView;
    this.pickupsScan = pickupsScan;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupsScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupsScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout root; it is added to the
    // parent only when asked.
    View root = inflater.inflate(R.layout.pickups_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupsScanActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the argument, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView pickupsScan = (FragmentContainerView) rootView;

    return new PickupsScanActivityBinding((FragmentContainerView) rootView, pickupsScan);
  }
}
