/*
 * Holds the root FrameLayout and the FragmentContainerView of the offsite_load_activity layout.
 * inflate inflates the layout without attaching it, adds the root to the parent when asked, then
 * delegates to bind. bind looks up load_fragment under the root and throws if it is absent.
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

public final class OffsiteLoadActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView loadFragment;

  private OffsiteLoadActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView loadFragment) {
    this.rootView = rootView;
    this.loadFragment = loadFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffsiteLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteLoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.offsite_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteLoadActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view skip construction and fall through to the exception,
    // with id still holding that view's id.
    missingId: {
      id = R.id.load_fragment;
      FragmentContainerView loadFragment = ViewBindings.findChildViewById(rootView, id);
      if (loadFragment == null) {
        break missingId;
      }

      return new OffsiteLoadActivityBinding((FrameLayout) rootView, loadFragment);
    }
    // Resolves the id to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
