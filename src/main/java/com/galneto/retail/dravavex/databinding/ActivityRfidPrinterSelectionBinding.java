/*
 * Binds the activity_rfid_printer_selection layout: a LinearLayout root and one required
 * TypeFacedTextView found by id beneath it. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming the id if that view is missing; otherwise it returns a binding whose
 * fields are set once and never change.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ActivityRfidPrinterSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView activityRfidPrinterSelectionToolbar;

  /**
   * Reached only from bind, after the single lookup has returned non-null.
   */
  private ActivityRfidPrinterSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView activityRfidPrinterSelectionToolbar) {
    this.rootView = rootView;
    this.activityRfidPrinterSelectionToolbar = activityRfidPrinterSelectionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRfidPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root without attaching it.
    // addView then attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rfid_printer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfidPrinterSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.activity_rfid_printer_selection_toolbar;
      TypeFacedTextView activityRfidPrinterSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityRfidPrinterSelectionToolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view given to bind is not a
      // LinearLayout.
      return new ActivityRfidPrinterSelectionBinding((LinearLayout) rootView,
          activityRfidPrinterSelectionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
