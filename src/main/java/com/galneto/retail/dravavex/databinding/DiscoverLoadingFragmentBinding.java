/*
 * Binds the discover_loading_fragment view tree: a ConstraintLayout root and the TypeFacedTextView
 * with id navbar_title, exposed as navbarTitle. bind looks that child up once and either returns a
 * complete binding or throws a NullPointerException naming the missing id, so callers can use
 * navbarTitle without null checks.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class DiscoverLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once from bind's lookup; a view with the navbar_title id that is not a
   * TypeFacedTextView fails with ClassCastException during bind, not here.
   */
  @NonNull
  public final TypeFacedTextView navbarTitle;

  private DiscoverLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView navbarTitle) {
    this.rootView = rootView;
    this.navbarTitle = navbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverLoadingFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.navbar_title;
      TypeFacedTextView navbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navbarTitle == null) {
        break missingId;
      }

      return new DiscoverLoadingFragmentBinding((ConstraintLayout) rootView, navbarTitle);
    }
    // Reached only after the break, with id still set to R.id.navbar_title, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
