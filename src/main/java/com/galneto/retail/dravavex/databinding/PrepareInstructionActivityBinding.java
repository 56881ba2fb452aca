/*
 * Typed wrapper for the prepare-instruction activity layout that exposes only its FrameLayout
 * root, with no child views to look up.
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

public final class PrepareInstructionActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrepareInstructionActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareInstructionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareInstructionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout's own root; it is added to parent by
    // hand when requested, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.prepare_instruction_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareInstructionActivityBinding bind(@NonNull View rootView) {
    // As there are no children to look up, this check is the only validation, and a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout.
    return new PrepareInstructionActivityBinding((FrameLayout) rootView);
  }
}
