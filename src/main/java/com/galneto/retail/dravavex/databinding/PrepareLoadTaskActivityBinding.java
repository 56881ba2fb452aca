/*
 * View binding for the prepare load task activity layout. Its root is a FrameLayout and no child
 * views are exposed, so the class only inflates the layout or wraps an existing root.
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

public final class PrepareLoadTaskActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrepareLoadTaskActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareLoadTaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareLoadTaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // the view is added afterwards only when attaching is requested.
    View root = inflater.inflate(R.layout.prepare_load_task_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareLoadTaskActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before it can reach the
    // FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrepareLoadTaskActivityBinding((FrameLayout) rootView);
  }
}
