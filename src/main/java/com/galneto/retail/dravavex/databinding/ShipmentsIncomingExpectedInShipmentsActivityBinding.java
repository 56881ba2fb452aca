/*
 * Wraps an activity layout whose root is a FrameLayout and exposes only that root; no child views
 * are held.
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

public final class ShipmentsIncomingExpectedInShipmentsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShipmentsIncomingExpectedInShipmentsActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.shipments_incoming_expected_in_shipments_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsIncomingExpectedInShipmentsActivityBinding bind(@NonNull View rootView) {
    // This explicit check gives callers that pass null despite the annotation a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ShipmentsIncomingExpectedInShipmentsActivityBinding((FrameLayout) rootView);
  }
}
