/*
 * Wraps the discover_loading_activity view tree, which has a FrameLayout root and no child fields.
 * inflate builds the tree detached, attaches it only when attachToParent is true, and hands it to
 * bind, which null-checks and casts it.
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

public final class DiscoverLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DiscoverLoadingActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverLoadingActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only explicit validation; the one other
    // requirement, a FrameLayout root, is enforced by the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DiscoverLoadingActivityBinding((FrameLayout) rootView);
  }
}
