/*
 * Wraps the search2_menu_activity layout, whose only exposed view is its FrameLayout root. inflate
 * creates the root and can attach it, and bind wraps it.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class Search2MenuActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private Search2MenuActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Search2MenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Search2MenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself, so attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.search2_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Search2MenuActivityBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a named error instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new Search2MenuActivityBinding((FrameLayout) rootView);
  }
}
