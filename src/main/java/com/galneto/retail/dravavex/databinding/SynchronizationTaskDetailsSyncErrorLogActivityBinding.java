/*
 * Wraps the error log activity layout, whose root is a FrameLayout with no bound values, as a view
 * binding; inflate builds the views and bind wraps a root that already exists.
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

public final class SynchronizationTaskDetailsSyncErrorLogActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  private SynchronizationTaskDetailsSyncErrorLogActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.synchronization_task_details_sync_error_log_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynchronizationTaskDetailsSyncErrorLogActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root that is not a FrameLayout fails
    // on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SynchronizationTaskDetailsSyncErrorLogActivityBinding((FrameLayout) rootView);
  }
}
