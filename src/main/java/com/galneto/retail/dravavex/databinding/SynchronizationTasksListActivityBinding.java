/*
 * Wraps the `FrameLayout` root of the synchronization task list activity layout and holds no other
 * view references; `inflate` builds the view and `bind` casts it into the wrapper.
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

public final class SynchronizationTasksListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SynchronizationTasksListActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynchronizationTasksListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynchronizationTasksListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so it can be wrapped first; when `attachToParent` is
    // true it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.synchronization_tasks_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynchronizationTasksListActivityBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so it is checked here; a root that is not a
    // `FrameLayout` fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SynchronizationTasksListActivityBinding((FrameLayout) rootView);
  }
}
