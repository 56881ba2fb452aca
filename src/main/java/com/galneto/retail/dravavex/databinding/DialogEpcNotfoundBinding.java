/*
 * Inflates or binds the dialog_epc_notfound layout; the binding exposes only the LinearLayout root
 * and no child views.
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

public final class DialogEpcNotfoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogEpcNotfoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpcNotfoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpcNotfoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only contributes layout params; with attachToParent true, a
    // null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.dialog_epc_notfound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpcNotfoundBinding bind(@NonNull View rootView) {
    // Rejects null with a message naming the argument; any root other than a LinearLayout fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogEpcNotfoundBinding((LinearLayout) rootView);
  }
}
