/*
 * Gives a typed handle to the root LinearLayout of the discover_select_filter_group_activity
 * layout and to no view inside it. Both inflate overloads end in bind, which rejects a null view
 * and casts it.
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

public final class DiscoverSelectFilterGroupActivityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  private DiscoverSelectFilterGroupActivityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiscoverSelectFilterGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSelectFilterGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the parent's layout params still
    // apply and the root returned is the inflated view rather than the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_select_filter_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSelectFilterGroupActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new DiscoverSelectFilterGroupActivityBinding((LinearLayout) rootView);
  }
}
