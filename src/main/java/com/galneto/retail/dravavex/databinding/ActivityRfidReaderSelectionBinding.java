/*
 * Binds the activity_rfid_reader_selection layout to a LinearLayout root and one TypeFacedTextView
 * child. inflate inflates the layout detached, optionally adds it to the parent, and passes the
 * root to bind. bind resolves the child by id and fails with a NullPointerException naming that id
 * when the child is absent.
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

public final class ActivityRfidReaderSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView activityRfidReaderSelectionToolbar;

  /**
   * Private, so the only way in is bind, which guarantees that neither argument is null.
   */
  private ActivityRfidReaderSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView activityRfidReaderSelectionToolbar) {
    this.rootView = rootView;
    this.activityRfidReaderSelectionToolbar = activityRfidReaderSelectionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfidReaderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to take layout params from, and the root stays
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRfidReaderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfid_reader_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfidReaderSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // With a single required view, the block can only be left with id set to
    // R.id.activity_rfid_reader_selection_toolbar.
    missingId: {
      id = R.id.activity_rfid_reader_selection_toolbar;
      TypeFacedTextView activityRfidReaderSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityRfidReaderSelectionToolbar == null) {
        break missingId;
      }

      return new ActivityRfidReaderSelectionBinding((LinearLayout) rootView,
          activityRfidReaderSelectionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
