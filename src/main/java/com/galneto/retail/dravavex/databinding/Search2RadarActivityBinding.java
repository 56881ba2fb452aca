/*
 * Wraps the search2_radar_activity layout, a FrameLayout root holding one FragmentContainerView,
 * so callers reach both views through typed fields instead of lookups. Both inflate overloads
 * inflate the layout and hand its root to bind, which resolves the child by id and throws at once
 * if it is absent.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class Search2RadarActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView search2;

  private Search2RadarActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView search2) {
    this.rootView = rootView;
    this.search2 = search2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Search2RadarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Search2RadarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent; passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.search2_radar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Search2RadarActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the lookup jump to the shared error path on failure; any further
    // required view would need its own check that sets id and breaks out the same way.
    missingId: {
      id = R.id.search2;
      FragmentContainerView search2 = ViewBindings.findChildViewById(rootView, id);
      if (search2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new Search2RadarActivityBinding((FrameLayout) rootView, search2);
    }
    // id still holds the id whose lookup failed, so the message names the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
