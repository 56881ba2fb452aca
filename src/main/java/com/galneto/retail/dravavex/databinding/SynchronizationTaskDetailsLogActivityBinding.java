/*
 * Wraps the root FrameLayout of the task details log activity layout and exposes it through
 * getRoot; it holds no child views or variables. inflate always inflates without attaching, adds
 * the root to the parent itself when asked, and passes the result to bind, which casts it to
 * FrameLayout.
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

public final class SynchronizationTaskDetailsLogActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private SynchronizationTaskDetailsLogActivityBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SynchronizationTaskDetailsLogActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynchronizationTaskDetailsLogActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies the parent's layout params but returns the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.synchronization_task_details_log_activity, parent, false);
    if (attachToParent) {
      // The parent is used without a null check, so attachToParent set to true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynchronizationTaskDetailsLogActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root view that is not a FrameLayout fails here with a ClassCastException.
    return new SynchronizationTaskDetailsLogActivityBinding((FrameLayout) rootView);
  }
}
