/*
 * View binding for tutorial_summary_activity, whose root is a FrameLayout. It exposes no child
 * views and has no variables or rebinding, only inflation and wrapping of the root.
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

public final class TutorialSummaryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private TutorialSummaryActivityBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent only when attachToParent is
    // true, so the returned root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.tutorial_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSummaryActivityBinding bind(@NonNull View rootView) {
    // Explicit check gives a NullPointerException naming the argument; a root that is not a
    // FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialSummaryActivityBinding((FrameLayout) rootView);
  }
}
