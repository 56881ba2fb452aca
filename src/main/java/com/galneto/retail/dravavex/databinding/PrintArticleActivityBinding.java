/*
 * Wraps the print-article activity layout, whose root is a LinearLayout, and exposes only that
 * root; inflate builds the view and bind wraps an existing one.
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

public final class PrintArticleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrintArticleActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintArticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintArticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters here and attaching happens separately, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.print_article_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintArticleActivityBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly; a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintArticleActivityBinding((LinearLayout) rootView);
  }
}
