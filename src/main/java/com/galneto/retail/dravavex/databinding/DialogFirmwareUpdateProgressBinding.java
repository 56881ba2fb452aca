/*
 * Inflates or binds the dialog_firmware_update_progress layout, holding its LinearLayout root, the
 * ProgressBar firmware_progress and the TypeFacedTextView firmware_progress_percentage. bind looks
 * both children up and builds the binding only when both exist, otherwise throwing with the
 * missing id's resource name.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class DialogFirmwareUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar firmwareProgress;

  @NonNull
  public final TypeFacedTextView firmwareProgressPercentage;

  private DialogFirmwareUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar firmwareProgress,
      @NonNull TypeFacedTextView firmwareProgressPercentage) {
    this.rootView = rootView;
    this.firmwareProgress = firmwareProgress;
    this.firmwareProgressPercentage = firmwareProgressPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_firmware_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUpdateProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id is reassigned before each, so when both views are absent the
    // error names firmware_progress, the first one checked.
    missingId: {
      id = R.id.firmware_progress;
      ProgressBar firmwareProgress = ViewBindings.findChildViewById(rootView, id);
      if (firmwareProgress == null) {
        break missingId;
      }

      id = R.id.firmware_progress_percentage;
      // The found view is cast to the declared type on assignment, so a view with this id of
      // another type fails with ClassCastException.
      TypeFacedTextView firmwareProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (firmwareProgressPercentage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DialogFirmwareUpdateProgressBinding((LinearLayout) rootView, firmwareProgress,
          firmwareProgressPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
