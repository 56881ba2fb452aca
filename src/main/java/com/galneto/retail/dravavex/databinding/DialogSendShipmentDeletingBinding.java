/*
 * Wraps the dialog_send_shipment_deleting view tree, whose LinearLayout root is the only view it
 * holds. The one-argument inflate passes a null parent and false, so the view is created
 * unattached; bind rejects a null view and casts the root.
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

public final class DialogSendShipmentDeletingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSendShipmentDeletingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendShipmentDeletingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendShipmentDeletingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_shipment_deleting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendShipmentDeletingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is anything other than a
    // LinearLayout; no child ids are looked up, so no missing-view error can arise.
    return new DialogSendShipmentDeletingBinding((LinearLayout) rootView);
  }
}
