/*
 * Wraps the dialog_thumbs_down view tree and holds only its LinearLayout root. Every factory path
 * finishes in bind, which throws NullPointerException for a null view and ClassCastException for a
 * root of another type.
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

public final class DialogThumbsDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogThumbsDownBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThumbsDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThumbsDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_thumbs_down, parent, false);
    // With attachToParent true, the root is added as the last child of parent; the returned
    // binding still refers to the root, not to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThumbsDownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogThumbsDownBinding((LinearLayout) rootView);
  }
}
