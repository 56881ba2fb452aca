/*
 * Holds the root LinearLayout of the assign-status help activity layout, which exposes no child
 * views; inflate builds the layout and bind wraps a root view that already exists.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class IdentifyAssignStatusHelpActivityBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  private IdentifyAssignStatusHelpActivityBinding(
      @NonNull android.widget.LinearLayout rootView
  ) {
    this.rootView = rootView;;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpActivityBinding bind(
      @NonNull View rootView
  ) {
    // A null root fails here with a named message; a root that is not a LinearLayout fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpActivityBinding((android.widget.LinearLayout) rootView);
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpActivityBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpActivityBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing the parent while not attaching lets the layout params come from it; the manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.identify_assign_status_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
