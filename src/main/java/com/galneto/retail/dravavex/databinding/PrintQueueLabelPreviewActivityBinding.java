/*
 * Holds the root ConstraintLayout of the label preview activity layout and offers inflate and bind
 * factories that create it, with no child views exposed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class PrintQueueLabelPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PrintQueueLabelPreviewActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintQueueLabelPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintQueueLabelPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent only supplies layout params. The
    // view is added to the parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.print_queue_label_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintQueueLabelPreviewActivityBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming the argument. A root that is
    // not a ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintQueueLabelPreviewActivityBinding((ConstraintLayout) rootView);
  }
}
