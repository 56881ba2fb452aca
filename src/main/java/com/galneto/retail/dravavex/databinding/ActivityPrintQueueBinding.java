/*
 * Binds the activity_print_queue layout to typed fields. Inflation builds the view tree, and bind
 * then looks up the two required children by id and passes them, with the LinearLayout root, to a
 * private constructor. Both inflate overloads end in bind, so every instance comes from a tree in
 * which all children were found. A missing child raises a NullPointerException naming its resource
 * id, so no binding is ever built with null fields.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ActivityPrintQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView printQueueToolbar;

  @NonNull
  public final Toolbar printQueueWidgetToolbar;

  /**
   * Private, so instances only come from bind, which has already checked that both views are
   * non-null.
   */
  private ActivityPrintQueueBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView printQueueToolbar, @NonNull Toolbar printQueueWidgetToolbar) {
    this.rootView = rootView;
    this.printQueueToolbar = printQueueToolbar;
    this.printQueueWidgetToolbar = printQueueWidgetToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left for the next step. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_print_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintQueueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.print_queue_toolbar;
      TypeFacedTextView printQueueToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printQueueToolbar == null) {
        break missingId;
      }

      id = R.id.print_queue_widget_toolbar;
      Toolbar printQueueWidgetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printQueueWidgetToolbar == null) {
        break missingId;
      }

      return new ActivityPrintQueueBinding((LinearLayout) rootView, printQueueToolbar,
          printQueueWidgetToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
