/*
 * Creates or wraps the dialog_reader view tree, whose LinearLayout root is exposed twice: through
 * getRoot and as the public dialogReaderLayout field. bind does no child lookups, so its only
 * checks are the explicit null test and the cast.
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

public final class DialogReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogReaderLayout;

  private DialogReaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogReaderLayout) {
    this.rootView = rootView;
    this.dialogReaderLayout = dialogReaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dialogReaderLayout is the root itself, not a child, so both fields hold the same object; a
    // root that is not a LinearLayout throws ClassCastException here.
    LinearLayout dialogReaderLayout = (LinearLayout) rootView;

    return new DialogReaderBinding((LinearLayout) rootView, dialogReaderLayout);
  }
}
