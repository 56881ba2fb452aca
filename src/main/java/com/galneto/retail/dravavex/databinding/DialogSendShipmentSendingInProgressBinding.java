/*
 * Wraps the dialog_send_shipment_sending_in_progress view tree and exposes just its LinearLayout
 * root through getRoot. inflate creates the tree detached, attaches it to parent only when asked,
 * and hands it to bind, which null-checks and casts it.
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

public final class DialogSendShipmentSendingInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSendShipmentSendingInProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendShipmentSendingInProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendShipmentSendingInProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still saying false lets the inflater size the root from parent's layout
    // params without adding it; addView runs separately, so bind always receives the bare root.
    View root = inflater.inflate(R.layout.dialog_send_shipment_sending_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendShipmentSendingInProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSendShipmentSendingInProgressBinding((LinearLayout) rootView);
  }
}
