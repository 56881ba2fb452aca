/*
 * View binding for the article_lookup_from_list_activity layout, whose root is a RelativeLayout
 * that must contain a title text view. inflate inflates without attaching, adds the view to parent
 * itself when asked, and hands the root to bind. bind looks up the title view and throws when it
 * is absent.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ArticleLookupFromListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TypeFacedTextView activityPrintListTitlebar;

  private ArticleLookupFromListActivityBinding(@NonNull RelativeLayout root,
      @NonNull TypeFacedTextView activityPrintListTitlebar) {
    this.root = root;
    this.activityPrintListTitlebar = activityPrintListTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleLookupFromListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleLookupFromListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the inflated view itself, not parent,
    // becomes the root given to bind; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.article_lookup_from_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleLookupFromListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to one error path that still knows which id
    // failed.
    missingId: {
      id = R.id.activity_print_list_titlebar;
      TypeFacedTextView activityPrintListTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (activityPrintListTitlebar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ArticleLookupFromListActivityBinding((RelativeLayout) rootView,
          activityPrintListTitlebar);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
