/*
 * Creates or wraps the dialog_register_in_progress view tree and exposes only its LinearLayout
 * root, with no child view fields. Both inflate overloads inflate the tree detached and then call
 * bind, which checks for null and casts.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class DialogRegisterInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogRegisterInProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; the optional
    // addView below does the attaching and needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_register_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterInProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRegisterInProgressBinding((LinearLayout) rootView);
  }
}
