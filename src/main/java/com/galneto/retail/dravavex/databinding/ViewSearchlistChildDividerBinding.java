/*
 * Wraps an inflated divider row whose root is a LinearLayout and keeps a direct reference to its
 * single text view, so callers avoid repeated findViewById lookups. Both inflate overloads end in
 * bind, which is the one place that finds the child and builds the binding.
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

public final class ViewSearchlistChildDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView viewPrepareChildTv;

  private ViewSearchlistChildDividerBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView viewPrepareChildTv) {
    this.rootView = rootView;
    this.viewPrepareChildTv = viewPrepareChildTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchlistChildDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchlistChildDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params, and
    // the attach happens on the next lines; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_searchlist_child_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchlistChildDividerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and reach the error path, whose
    // message names the missing resource, such as the entry for view_prepare_child_tv.
    missingId: {
      id = R.id.view_prepare_child_tv;
      TypeFacedTextView viewPrepareChildTv = ViewBindings.findChildViewById(rootView, id);
      if (viewPrepareChildTv == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ViewSearchlistChildDividerBinding((LinearLayout) rootView, viewPrepareChildTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
